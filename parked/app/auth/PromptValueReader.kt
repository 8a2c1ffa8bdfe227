package app.auth

import com.kakao.sdk.auth.model.Prompt
import zd.b_2

object PromptValueReader : Function1<Prompt, String?> {
    override fun invoke(prompt: Prompt): String? {
        // Throws NullPointerException when that constant's field has no b_2 annotation.
        return Prompt::class.java.getField(prompt.name).getAnnotation(b_2::class.java)!!.value
    }
}
