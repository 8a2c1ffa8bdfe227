/*
 * Hilt singleton module that builds a map from integer view type to ViewHolderFactory and binds
 * three chat-related APIs to implementations over Retrofit services. The abstract @Multibinds
 * declaration makes the map injectable even with no entries, while the companion's @IntoMap
 * providers add one factory per key. Each repository provider calls retrofit.create on the
 * injected Retrofit instance.
 */
package app.chat

import accounts.dto.AuthTokenStore
import app.chat.left.CarouselViewHolder
import app.chat.left.HeaderViewHolder
import app.chat.left.LeftChatViewHolder
import app.chat.left.LeftMatchedProfileViewHolder
import app.chat.left.LeftTeacherInfoCarouselViewHolder
import app.chat.left.LeftUnknownChatViewHolder
import app.chat.left.LottieViewHolder
import app.chat.left.RatingViewHolder
import app.chat.left.RightChatViewHolder
import app.chat.left.RightDeletableImageViewHolder
import app.chat.left.RightDeletableTextViewHolder
import app.chat.left.RightMessageViewHolder
import app.chat.left.TemplateViewHolder
import app.chat.left.TextViewHolder
import app.chat.left.TimeHeaderViewHolder
import app.chat.left.TypingViewHolder
import app.chat.left.ViewHolderFactory
import app.qanda.api.ChatUrlRepository
import app.qanda.api.ReportApi
import app.qanda.api.TeacherQuestionApi
import app.prefs.MePrefs
import app.repository.QuestionRepositoryImpl
import chat.ChatRepositoryImpl
import com.tortario.qanda.data.network.ChatRestApi
import com.tortario.qanda.data.network.QuestionRestApi
import com.tortario.qanda.data.network.ReportRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import data.repository.ReportRepositoryImpl
import retrofit2.Retrofit

/** The chat rooms (support chat, past questions) and the chat list's view holder factories. */
@Module
@InstallIn(SingletonComponent::class)
abstract class ChatModule {
    /** View type -> holder factory; the holders add themselves with @IntoMap. */
    @Multibinds
    abstract fun viewHolderFactories(): Map<Int, ViewHolderFactory>

    companion object {
        // Each @IntKey must be unique across the whole map, since a second provider with key 0
        // anywhere in the component fails the Dagger build. Used keys are 0-4, 10-14, 31, 32, 41,
        // 42, 100 and 200.
        @Provides @IntoMap @IntKey(0)
        fun timeHeader(): ViewHolderFactory = TimeHeaderViewHolder.TimeHeaderViewHolderFactory()

        @Provides @IntoMap @IntKey(1)
        fun leftChat(): ViewHolderFactory = LeftChatViewHolder.Factory()

        @Provides @IntoMap @IntKey(2)
        fun leftImage(): ViewHolderFactory = TextViewHolder.Factory()

        @Provides @IntoMap @IntKey(3)
        fun lottie(): ViewHolderFactory = LottieViewHolder.Factory()

        @Provides @IntoMap @IntKey(4)
        fun headerTemplate(): ViewHolderFactory = HeaderViewHolder.Factory()

        @Provides @IntoMap @IntKey(10)
        fun buttonsTemplate(): ViewHolderFactory = TemplateViewHolder.Factory()

        @Provides @IntoMap @IntKey(11)
        fun carouselTemplate(): ViewHolderFactory = CarouselViewHolder.Factory()

        @Provides @IntoMap @IntKey(12)
        fun typing(): ViewHolderFactory = TypingViewHolder.Factory()

        @Provides @IntoMap @IntKey(13)
        fun matchedProfile(): ViewHolderFactory = LeftMatchedProfileViewHolder.Factory()

        @Provides @IntoMap @IntKey(14)
        fun teacherInfoCarousel(): ViewHolderFactory = LeftTeacherInfoCarouselViewHolder.Factory()

        // Keys need not be contiguous; looking up a view type with no entry in the map returns
        // null.
        @Provides @IntoMap @IntKey(100)
        fun rating(): ViewHolderFactory = RatingViewHolder.Factory()

        @Provides @IntoMap @IntKey(200)
        fun leftUnknown(): ViewHolderFactory = LeftUnknownChatViewHolder.Factory()

        @Provides @IntoMap @IntKey(31)
        fun rightMessage(): ViewHolderFactory = RightMessageViewHolder.RightMessageViewHolderFactory()

        @Provides @IntoMap @IntKey(32)
        fun rightImage(): ViewHolderFactory = RightChatViewHolder.Factory()

        @Provides @IntoMap @IntKey(41)
        fun rightDeletableText(): ViewHolderFactory = RightDeletableTextViewHolder.Factory()

        @Provides @IntoMap @IntKey(42)
        fun rightDeletableImage(): ViewHolderFactory = RightDeletableImageViewHolder.Factory()

        // Builds the ChatRestApi proxy from the shared Retrofit, so its base URL and client
        // settings apply; the token store goes to the repository alongside it.
        @Provides
        fun chatUrlRepository(retrofit: Retrofit, authTokenStore: AuthTokenStore): ChatUrlRepository =
            ChatRepositoryImpl(retrofit.create(ChatRestApi::class.java), authTokenStore)

        // Needs only Retrofit; unlike the chat and question providers, it takes no stored account
        // data.
        @Provides
        fun reportApi(retrofit: Retrofit): ReportApi = ReportRepositoryImpl(retrofit.create(ReportRestApi::class.java))

        // MePrefs is injected here as well, so it must be bound in the singleton component for the
        // graph to compile.
        @Provides
        fun teacherQuestionApi(retrofit: Retrofit, mePrefs: MePrefs): TeacherQuestionApi =
            QuestionRepositoryImpl(retrofit.create(QuestionRestApi::class.java), mePrefs)
    }
}
