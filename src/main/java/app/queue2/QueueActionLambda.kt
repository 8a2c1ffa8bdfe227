package app.queue2

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * 아이콘 버튼 내용. 누르면 onClick 을 호출한다.
 */
internal fun queueActionLambda(onClick: () -> Unit): @Composable () -> Unit = {
  IconButton(onClick = onClick, content = QueueComposables.progressLambda)
}
