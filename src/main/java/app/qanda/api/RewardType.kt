package app.qanda.api

/** What the teacher was rewarded with; ReviewController counts each kind towards a review prompt. */
enum class RewardType { Answer, Gifticon, Cash }
