/*
 * Draws the back button: an icon button showing ReviewComposables.defaultContent that calls onBack
 * when tapped.
 */
package com.tortario.qandateacher.profile.ui.review

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.review2.ReviewComposables

@Composable
fun ReviewTopBar(onBack: () -> Unit) {
    IconButton(onClick = onBack, content = ReviewComposables.defaultContent)
}
