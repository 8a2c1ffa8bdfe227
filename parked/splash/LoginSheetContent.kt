package splash

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.login.support.LoginLocaleState
import theme.AppColors
import theme.LocalAppColors

/**
 * Sheet body: a Box faded by `visible` holding one full-width button whose measured height goes to
 * `onHeightChange` through a callback remembered across recompositions.
 */
class LoginSheetContent(
    private val visible: Boolean,
    private val onHeightChange: (Dp) -> Unit,
    changed: Int,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val content: LoginLocaleState
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The body is skipped only when the composer allows skipping and the changed flags report
        // nothing new; otherwise it is emitted in full.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Alpha 0 hides the content but still measures and lays it out, so its height can be
        // reported while invisible.
        val modifier = Modifier.composed(NoInspectorInfo, SheetContentModifier)
            .alpha(if (visible) 1.0f else 0.0f)

        // Box(modifier, Alignment.TopStart), expanded inline
        p1.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, p1)
        p1.startReplaceableGroup(-1323940314)
        val density = p1.consume(LocalDensity) as Density
        val layoutDirection = p1.consume(LocalLayoutDirection) as LayoutDirection
        val viewConfiguration = p1.consume(LocalViewConfiguration) as ViewConfiguration
        val constructor = ComposeUiNode.Constructor
        val skippableUpdate = materializerOf(modifier)
        if (p1.applier !is Applier<*>) {
            invalidApplier()
        }
        p1.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is
        // reused.
        if (p1.inserting) {
            p1.createNode(constructor)
        } else {
            p1.useNode()
        }
        p1.disableReusing()
        // Each set call writes to the node only when the node is new or the value differs from the
        // stored one.
        Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(p1).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(p1).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(p1).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
        p1.enableReusing()
        skippableUpdate(SkippableUpdater(p1), p1, 0)
        p1.startReplaceableGroup(2058660585)

        // Density is read inside the Box so the height callback always converts with the current
        // density.
        val innerDensity = p1.consume(LocalDensity) as Density
        val paddingModifier = Modifier.padding(start = 4.dp, top = 12.dp)
        // remember(innerDensity, onHeightChange) { ... }
        p1.startReplaceableGroup(511388516)
        // `or` rather than `||` so both changed checks always run; each check uses a slot, and
        // skipping one would shift every later slot.
        val invalid = p1.changed(innerDensity) or p1.changed(onHeightChange)
        var onMeasured = p1.rememberedValue()
        // The callback is rebuilt on first composition or when density or the height listener
        // changes.
        if (invalid || onMeasured === Composer.Empty) {
            onMeasured = HeightMeasuredCallback(innerDensity, onHeightChange)
            p1.updateRememberedValue(onMeasured)
        }
        p1.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val buttonModifier = androidx.compose.ui.layout.b_2.b(paddingModifier, onMeasured as (Any?) -> Unit)

        val paddingValues = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
        val defaultContentPadding = ButtonDefaults.ContentPadding
        p1.startReplaceableGroup(-561460138)
        val colors = p1.consume(LocalAppColors) as AppColors
        p1.endReplaceableGroup()
        val buttonColors = ButtonDefaults.buttonColors(backgroundColor = colors.containerColor)
        // Zero elevation both at rest and pressed, so the button casts no shadow and does not
        // shift when tapped.
        val buttonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
        val shape = RoundedCornerShape(4.dp)
        Button(
            onClick = SheetButtonClick(sheetState, scope),
            modifier = buttonModifier,
            elevation = buttonElevation,
            shape = shape,
            colors = buttonColors,
            contentPadding = paddingValues,
            content = composableLambda(p1, -734644160, true, LoginSheetContentBody(content))
        )

        // Groups close in reverse order of opening: content group, node, layout group, Box group.
        // Any mismatch breaks the composer's group structure.
        p1.endReplaceableGroup()
        p1.endNode()
        p1.endReplaceableGroup()
        p1.endReplaceableGroup()
    }
}
