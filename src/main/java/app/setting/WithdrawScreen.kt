/*
 * Draws the account withdrawal screen in Compose: a back bar, then a scrolling block with a title,
 * a message built from the view model's user info and an illustration, and a full-width exit
 * button held at the bottom. The user info LiveData is observed as state, so the message redraws
 * whenever it changes and shows a placeholder until the first value arrives. The back controls and
 * the bottom button only forward to callbacks from the caller; this code performs no withdrawal
 * itself.
 */
package app.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortario.qandateacher.setting.presentation.UserWithdrawViewModel
import com.tortario.qandateacher.R
import app.appbar.QandaAppBar
import app.model2.Teacher
import app.ui.chip.QandaTheme

@Composable
fun WithdrawScreen(
    viewModel: UserWithdrawViewModel,
    onWithdrawButtonClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // This value is null until the LiveData emits, and ProgressMessage handles that case.
    val message = viewModel.userInfo.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The bar sits outside the scrolling column, so it stays fixed while the content scrolls.
        Column {
            BackNavButton(onBackPressed)
        }
        // Only this column scrolls, and rememberScrollState keeps its position across
        // recompositions.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Title(stringResource(R.string.actv_withdraw_title))
            Spacer(modifier = Modifier.height(12.dp))
            ProgressMessage(message.value)
            Spacer(modifier = Modifier.height(40.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.vi_withdraw),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp)
                )
            }
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
    // Keeps the withdraw button pinned to the bottom of the screen
    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The withdraw action starts only here, through onWithdrawButtonClick.
        DefaultButton(onWithdrawButtonClick)
    }
}

/**
 * Treats the first value as a format pattern with the teacher nickname as its one argument; for
 * example, "Bye, %s" with nickname T1 gives "Bye, T1". Before user info arrives, it shows the
 * literal text WAIT.
 */
@Composable
fun ProgressMessage(message: Pair<String, Teacher>?) {
    Text(
        text = if (message != null) {
            String.format(message.first, message.second.nickname)
        } else {
            "WAIT"
        },
        modifier = Modifier.padding(horizontal = 20.dp),
        style = QandaTheme.typography.body1,
        color = QandaTheme.colors.textPrimary
    )
}

/**
 * The title uses the same 20 dp horizontal padding as the message, so the two line up.
 */
@Composable
fun Title(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 20.dp),
        style = QandaTheme.typography.heading2
    )
}

/**
 * Both the back icon and the trailing exit text call onBack. Each click handler is remembered with
 * onBack as the key, so a new handler is created only when the caller passes a different callback.
 */
@Composable
fun BackNavButton(onBack: () -> Unit) {
    QandaAppBar(
        title = {},
        navigationIcon = {
            Image(
                painter = painterResource(R.drawable.system_back),
                contentDescription = stringResource(R.string.btn_before_step),
                modifier = Modifier
                    .clickable(onClick = remember(onBack) { CallbackAdapter(onBack) })
                    .padding(start = 12.dp)
            )
        },
        actions = {
            Text(
                text = stringResource(R.string.btn_out),
                modifier = Modifier
                    .clickable(onClick = remember(onBack) { { onBack() } })
                    .padding(end = 12.dp),
                style = QandaTheme.typography.body1
            )
        }
    )
}

/**
 * A full-width dark grey button labelled with the same exit string as the app bar text; a click is
 * passed straight to onClick.
 */
@Composable
fun DefaultButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF4A4A4A)),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.btn_out),
            style = QandaTheme.typography.body2
        )
    }
}
