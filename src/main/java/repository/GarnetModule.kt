/*
 * Hilt module that provides GarnetRepository as a CoinRepository over a Retrofit-created
 * CoinRestApi. It has no scope annotation, so each injection gets a new instance.
 */
package repository

import com.tortario.qanda.data.network.CoinRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.repository.CoinRepository
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object GarnetModule {
    @Provides
    fun garnetRepository(retrofit: Retrofit): GarnetRepository = CoinRepository(retrofit.create(CoinRestApi::class.java))
}
