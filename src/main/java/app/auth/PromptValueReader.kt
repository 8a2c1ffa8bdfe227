package app.auth

import com.kakao.sdk.auth.model.Prompt
import com.google.gson.annotations.SerializedName

object PromptValueReader : Function1<Prompt, String?> {
    override fun invoke(prompt: Prompt): String? {
        // Throws NullPointerException when that constant's field has no SerializedName annotation.
        return Prompt::class.java.getField(prompt.name).getAnnotation(SerializedName::class.java)!!.value
    }
}
