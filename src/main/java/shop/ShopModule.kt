package shop

import android.content.Context
import app.coin.CoinRepository
import app.coin.CoinRepositoryImpl
import app.model2.UserRepository
import app.qanda.api.CoinShopApi
import com.tortario.qanda.data.coin.source.remote.CoinApi
import com.tortario.qanda.data.network.TeacherShopRestApi
import com.tortario.qandateacher.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.repository.TeacherShopRepositoryImpl
import retrofit2.Retrofit
import javax.inject.Named
import usecase.GetGifticonBrandUseCase
import usecase.MeQueryUseCase

/** The shop: its REST API and repository, the coin history pages and the shop grid's column count. */
@Module
@InstallIn(SingletonComponent::class)
object ShopModule {
    @Provides
    fun teacherShopRepository(retrofit: Retrofit, meRepository: UserRepository): CoinShopApi =
        TeacherShopRepositoryImpl(retrofit.create(TeacherShopRestApi::class.java), meRepository)

    @Provides
    fun getGifticonBrandUseCase(repository: CoinShopApi) = GetGifticonBrandUseCase(repository)

    // Kind 0: the teacher's coin count.
    @Provides
    @Named("pointCount")
    fun pointCountUseCase(meRepository: UserRepository) = MeQueryUseCase(meRepository, 0)

    @Provides
    fun coinRepository(coinApi: CoinApi): CoinRepository = CoinRepositoryImpl(coinApi)

    // Number of icon columns that fit the screen width, at least 4.
    @Provides
    fun gridColumnCount(@ApplicationContext context: Context): Int =
        maxOf(context.resources.displayMetrics.widthPixels / context.resources.getDimensionPixelSize(R.dimen.icon_min_width), 4)
}
