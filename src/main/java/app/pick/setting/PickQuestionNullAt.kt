package app.pick.setting

// Every item shares the same (null) content type.
internal fun PickQuestionNullAt(questions: List<Any?>): (Int) -> Nothing? {
    return {
        // Reading the index makes an out-of-range index throw. The value itself is discarded.
        questions[it]
        null
    }
}
