/*
 * Turns account and question DTOs into the app's models. A null university id becomes 0 and a null
 * name the empty string, in both University and the cached profile. The teacher's university, the
 * verified university, the accepted-answer detail and the specialty subject stay null when the DTO
 * has none. toMe joins the other profile image keys into one comma-separated string.
 */
package mappers

import accounts.dto.CachedUniversity
import accounts.dto.Me
import accounts.dto.TeacherDto
import accounts.dto.TeacherStatisticsDto
import accounts.dto.TeacherUniversityIdCardVerifiedDto
import accounts.dto.UniversityDto
import app.model2.SatisfactionSummary
import app.model2.SpecialtySubject
import app.model2.Teacher
import app.model2.TeacherStatistics
import app.model2.TeacherUniversityIdCardVerified
import app.model2.University
import app.question.Review
import app.question2.ShortQuestionDto

/**
 * Example: a DTO with id null and name "Art" becomes University(0, "Art").
 */
fun UniversityDto.toEntity(): University = University(id ?: 0, name ?: "")

fun TeacherDto.toEntity(): Teacher = Teacher(
    id, nickname, profileImageUrl, otherProfileImageKeys, googleEmail, email, major, selfIntro,
    university?.toEntity(), qandaUniqueId,
)

/** The cached profile; expiredAt stays unset, so the next getMe asks the server again. */
fun TeacherDto.toMe(): Me = Me(
    id = id,
    email = email,
    nickname = nickname,
    profileImageUrl = profileImageUrl,
    otherProfileImageKeys = otherProfileImageKeys?.joinToString(","),
    googleEmail = googleEmail,
    selfIntro = selfIntro,
    university = university?.let { CachedUniversity(it.id ?: 0, it.name ?: "") },
    major = major,
    qandaUniqueId = qandaUniqueId,
)

/**
 * The university is mapped only when present; the other four fields are passed through as they
 * are.
 */
fun TeacherUniversityIdCardVerifiedDto.toEntity(): TeacherUniversityIdCardVerified =
    TeacherUniversityIdCardVerified(major, university?.toEntity(), isUniversityVerified, isRejected, imageKey)

/** The accepted answer's review becomes the detail; the question's subject text its grade line. */
fun ShortQuestionDto.toEntity(): Review = Review(
    id, author, subjectText,
    acceptedAnswer?.let { Review.Detail(it.rating, it.reviewMessage, it.updatedAt) },
)

/**
 * satisfactionSummary is mapped without a null check, and its six fields are passed in order;
 * specialtySubject becomes null when absent.
 */
fun TeacherStatisticsDto.toEntity(): TeacherStatistics = TeacherStatistics(
    accumulatedAnswerCount, didLike, didReject, likeCount,
    satisfactionSummary.run { SatisfactionSummary(averageRating, floatRejectRatio, rank, rankPoint, ratingCount, satisfactionRating) },
    specialtySubject?.let { SpecialtySubject(it.subjectId, it.subjectName) },
)
