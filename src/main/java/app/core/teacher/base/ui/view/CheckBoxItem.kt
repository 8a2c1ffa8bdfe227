package app.core.teacher.base.ui.view

/** A NumberCheckBoxLayout row: its id, title and the number it shows. */
class CheckBoxItem(@JvmField val id: Int?, @JvmField val title: String, @JvmField val number: Int)
