/*
 * Holds a TeacherProfileEditView as viewModel and adds no behaviour.
 */
package app.ui.search

import app.teacher.profile.TeacherProfileEditView

class ViewModelHolder(val viewModel: TeacherProfileEditView) {

}
