package app.util

import android.content.Context
import java.text.NumberFormat
import java.util.Locale
import language.SupportedLanguage

/** A coin amount with the grouping of the app language, e.g. 12,500. */
fun formatCoin(context: Context, language: SupportedLanguage, coin: Int): String = coin.toLong().toString(context, language)

fun Long.toString(context: Context, language: SupportedLanguage): String =
    NumberFormat.getNumberInstance(Locale.forLanguageTag(language.code)).format(this)

fun Int.toString(context: Context, language: SupportedLanguage): String = toLong().toString(context, language)
