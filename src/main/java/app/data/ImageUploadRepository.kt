package app.data

import app.entity.CardInfo
import app.upload.ImageUploadType
import java.io.File

/** Uploads a picture to the storage service and gives back its keys. */
interface ImageUploadRepository {
    suspend fun upload(file: File, type: ImageUploadType): CardInfo
}
