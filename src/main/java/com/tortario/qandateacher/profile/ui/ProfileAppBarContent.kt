/*
 * Top bar for the profile edit screen, written as a ProfileActivity extension so it can use that
 * activity's members. The back icon calls onBackPressed, so a pending draft is cleared before the
 * screen closes. The confirm button calls submit, and its outcome comes back through the events
 * ProfileActivity observes.
 */
package com.tortario.qandateacher.profile.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.appbar.QandaAppBar
import com.tortario.qandateacher.R

@Composable
fun ProfileActivity.ProfileAppBarContent() {
    QandaAppBar(
        navigationIcon = {
            IconButton(onClick = { onBackPressed() }) {
                Icon(painter = painterResource(id = R.drawable.ic_chevron_left), contentDescription = "back_button")
            }
        },
        actions = {
            TextButton(
                onClick = {
                    viewModel.submit()
                }
            ) {
                Text(text = stringResource(R.string.action_confirm))
            }
        }
    )
}
