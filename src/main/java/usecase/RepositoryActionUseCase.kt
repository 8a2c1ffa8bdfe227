/*
 * Puts four repository actions behind one HideTodayUseCase. Each public constructor stores its
 * repository under a kind tag, and invoke dispatches on that tag. Kinds 0 and 1 take a String key
 * and go through load. Kind 2 saves a List<Int> subject filter, and kind 3 sets a
 * SupportedLanguage locale.
 */
package usecase

import app.qanda.api.LocaleRepository
import app.qanda.api.RemoteStringSource
import app.qanda.api.TargetSubjectFilterRepository as SubjectRepository
import app.api.TooltipRepository
import base.HideTodayUseCase
import language.SupportedLanguage

class RepositoryActionUseCase private constructor(
    // selects which repository and operation are used
    private val kind: Int,
    private val repository: Any,
) : HideTodayUseCase() {

    constructor(constantRepository: RemoteStringSource) : this(0, constantRepository)

    constructor(tooltipRepository: TooltipRepository) : this(1, tooltipRepository)

    // save subject
    constructor(subjectRepository: SubjectRepository) : this(2, subjectRepository)

    // save user language
    constructor(localeRepository: LocaleRepository) : this(3, localeRepository)

    /**
     * param must match the kind; otherwise the cast throws ClassCastException. The List<Int> cast
     * is unchecked, so wrong element types surface only later.
     */
    override suspend fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                load(param as String)
            }

            1 -> {
                load(param as String)
            }

            2 -> {
                (repository as SubjectRepository).saveTargetSubjectFilter(param as List<Int>)
            }

            else -> {
                (repository as LocaleRepository).setLocale(param as SupportedLanguage)
            }
        }
    }

    /**
     * Kind 0 reads a remote string and any other kind calls shouldShow. On a kind 2 or 3 instance
     * the TooltipRepository cast throws.
     */
    suspend fun load(key: String): Any? {
        return if (kind == 0) {
            (repository as RemoteStringSource).loadString(key)
        } else {
            (repository as TooltipRepository).shouldShow(key)
        }
    }
}
