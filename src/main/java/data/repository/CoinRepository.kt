/*
 * Fetches a coin transfer through CoinRestApi and rebuilds it as a GarnetTransfer, and forwards
 * receive requests along with their sharing code.
 */
package data.repository

import app.garnet2.GarnetTransfer
import com.tortario.qanda.data.network.CoinRestApi
import repository.GarnetRepository

class CoinRepository(private val coinRestApi: CoinRestApi) : GarnetRepository {

    override suspend fun getCoinTransfer(transferId: Long): GarnetTransfer {
        val response = coinRestApi.getCoinTransfer(transferId)
        // Fields are passed by position, so this order must follow the GarnetTransfer
        // constructor's parameter order.
        return GarnetTransfer(
            response.id,
            response.count,
            response.giftMessage,
            response.thankMessage,
            response.senderNickname,
            response.createdAt,
            response.receivedAt
        )
    }

    override suspend fun receiveCoin(transferId: Long, sharingCode: String) {
        coinRestApi.receiveCoin(transferId, sharingCode)
    }
}
