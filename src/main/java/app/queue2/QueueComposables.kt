/*
 * Keeps the queue screen's Compose content lambdas as properties of one object, so each read
 * returns the same lambda instance. progressLambda supplies the close icon that queueActionLambda
 * places inside an IconButton, and NoOpLambda serves as the question button's click handler.
 * bottomBarLambda takes the padding handed in by its caller and builds the screen body. Its grey
 * background is applied before both paddings, so it also fills the padded margin. The extra 10 dp
 * insets only the children.
 */
package app.queue2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.chip.QandaTheme
import queueui.QueueBottomBar
import queueui.QueueContent
import queueui.QueueQuestionButton
import queueui.QueueStatus
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortario.qandateacher.R
import java.util.Random

/**
 * Queue 화면에 사용되는 Composable 람다들을 하나로 묶은 오브젝트.
 */
object QueueComposables {
  /**
   * 아이콘 버튼 안에 표시되는 아이콘.
   */
  public val progressLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = null)
  }

  /**
   * Queue 화면 본문. 회색 배경의 Column 에 본문, 상태, 하단 바를 차례로 배치한다.
   */
  public val bottomBarLambda: @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .background(Color(android.graphics.Color.parseColor("#E7E7E7")))
            .padding(padding)
            .padding(10.dp)
            .fillMaxSize()
    ) {
      // weight(1f) gives the content all the height left after QueueStatus and QueueBottomBar are
      // measured, which keeps those two at the bottom of the column.
      QueueContent(Modifier.weight(1f))
      // Overrides the Column's default start alignment for this child only, so the status is
      // centred horizontally.
      QueueStatus(Modifier.align(Alignment.CenterHorizontally))
      // Declared last, so it sits below the status at the column's bottom edge.
      QueueBottomBar()
    }
  }

  /**
   * 이미지를 불러오는 동안 표시되는 원형 로딩 인디케이터.
   */
  public val imageLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(16.dp).wrapContentSize(),
        color = QandaTheme.colors.primary,
        strokeWidth = 3.dp
    )
  }

  /**
   * "문제 시작" 버튼의 텍스트.
   */
  public val startButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.queue_start_question),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = QandaTheme.typography.body1.copy(color = Color.White)
    )
  }

  /**
   * "다음 문제" 버튼의 텍스트.
   */
  public val nextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.queue_next_question),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = QandaTheme.typography.body1.copy(color = QandaTheme.colors.textPrimary)
    )
  }

  /**
   * 임의의 boolean 값으로 질문 버튼을 그린다.
   */
  private val randomBooleanLambda: @Composable () -> Unit = {
    QueueQuestionButton(Random().nextBoolean(), onClick = NoOpLambda)
  }
}
