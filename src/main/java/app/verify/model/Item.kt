/*
 * A serializable base type shared by CollegeItem, MajorItem and UniversityItem.
 */
package app.verify.model

import java.io.Serializable

abstract class Item : Serializable
