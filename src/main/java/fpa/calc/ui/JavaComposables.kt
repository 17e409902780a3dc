/*
 * The wrappers nest like their Material counterparts: JavaScaffold takes a top bar, JavaTopAppBar
 * takes title and icon slots, and primaryColor and onPrimaryColor return theme colours that can go
 * back in as packed colour arguments. All of them must run inside composition.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * Material composables with plain parameters for the Java UI classes: Java cannot call the functions
 * whose JVM names carry a hash (Scaffold-TvnljyQ, Icon-ww6aTOc, Text--4IGK_g, TopAppBar-GHTll3U,
 * getPrimary-0d7_KjU). A colour is passed as Color's packed Long; 0 keeps Material's default, and
 * null actions leave the bar without any.
 */

private fun colorOr(packed: Long, default: Color) = if (packed == 0L) default else Color(packed.toULong())

/**
 * Only the top bar and content slots are exposed, and every other Scaffold setting keeps its
 * default. content receives the scaffold's inner padding.
 */
@Composable
fun JavaScaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(topBar = topBar, content = content)

/**
 * A null modifier becomes a bare Modifier, and a 0 tint falls back to LocalContentColor, the
 * colour the enclosing container provides.
 */
@Composable
fun JavaIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = 0L) =
    Icon(imageVector, contentDescription, modifier ?: Modifier, colorOr(tint, LocalContentColor.current))

/**
 * Plain text in the inherited style; no other Text parameter is exposed.
 */
@Composable
fun JavaText(text: String) = Text(text)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JavaTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: (@Composable RowScope.() -> Unit)?,
    containerColor: Long,
    contentColor: Long,
) {
    // The defaults are read first so that each colour passed as 0 falls back slot by slot.
    // contentColor sets both the title and the navigation icon colours, while action icons keep
    // their default.
    val defaults = TopAppBarDefaults.topAppBarColors()
    TopAppBar(
        title = title,
        navigationIcon = navigationIcon,
        actions = actions ?: {},
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorOr(containerColor, defaults.containerColor),
            navigationIconContentColor = colorOr(contentColor, defaults.navigationIconContentColor),
            titleContentColor = colorOr(contentColor, defaults.titleContentColor),
        ),
    )
}

/**
 * JvmName keeps a plain name for Java, which receives the Color as its packed long. JavaIcon and
 * JavaTopAppBar accept that same form.
 */
@Composable
@JvmName("primaryColor")
fun primaryColor(): Color = MaterialTheme.colorScheme.primary

@Composable
@JvmName("onPrimaryColor")
fun onPrimaryColor(): Color = MaterialTheme.colorScheme.onPrimary

/**
 * Material's default bottom sheet handle, reached from Java through DragHandleContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JavaDragHandle() = BottomSheetDefaults.DragHandle()
