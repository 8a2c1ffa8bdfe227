package repository

import app.garnet2.GarnetTransfer

/** Coin gifts ("garnets") from students: read one, and reply with a thank-you message. */
interface GarnetRepository {
    suspend fun getCoinTransfer(transferId: Long): GarnetTransfer
    suspend fun receiveCoin(transferId: Long, sharingCode: String)
}
