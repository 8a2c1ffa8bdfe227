package app.verify.model

import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be built and filled through copy. The
 * selected items extend Item, which keeps the whole object Serializable.
 */
data class VerifyData(
        val id: Int = 0,

    // 国际码
    val locale: String = "",
    
    // 姓
    val lastName: String = "",
    // 名
    val firstName: String = "",
    
    // 学校
    val selectedUniversityItem: UniversityItem? = null,
    // 学院
    val selectedCollegeItem: CollegeItem? = null,
    // 专业
    val selectedMajorItem: MajorItem? = null,
    // 年份
    val year: String = "",
    
    // 学生卡Key
    val studentCardKey: String = "",
    // 学生卡Uri
    val studentCardUri: String = "",
    
    // 证件卡Key
    val idCardKey: String = "",
    // 证件卡Uri
    val idCardUri: String = "",
    
    // 认证卡Key
    val certCardKey: String = "",
    // 认证卡Uri
    val certCardUri: String = "",
    
    // 头像Key
    val profileKey: String = "",
    // 头像Uri
    val profileUri: String = "",
    
    // 昵称
    val nickname: String = "",
    // 签名
    val intro: String = "",
    // 邮箱
    val email: String = "",
) : Serializable
