/*
 * Builds a Compose screen for editing account data: a scaffold with a back-navigating top bar and
 * an optional bottom navigation bar, whose body switches on State between a loading spinner, a
 * full-screen error and the editable form. In the success case, caller-supplied content draws the
 * fields, and Item can dispatch each one to a text-field row or a drop-down row wrapped in
 * FormRow. One ItemRequesters set, built per item, is shared by the screen and those rows so a
 * field can be scrolled to and focused. Edits and focus changes go to EditInteraction as they
 * happen, and SaveButton calls onSave. After every change of inProgress, the screen either brings
 * the general error into view or focuses the first item that has errors.
 */
package nl.ns.feature.mijnns.account.edit

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.mijnns.account.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.components.R as NesComponentsR
import nl.ns.nessie.icons.R as NesR

/**
 * Top-level screen. The caller supplies the form body through successStateContent, which runs
 * inside the scrolling column and receives the current Success state and the shared requesters so
 * its fields can use Item.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditAccountScreen(
    title: String,
    bottomNavigationBarManager: BottomNavigationManager?,
    interaction: EditInteraction,
    state: State,
    successStateContent: @Composable ColumnScope.(State.Success, ItemRequesters) -> Unit
) {
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        modifier = Modifier.fillMaxHeight(),
        topBar = {
            NesTextTopAppBar(
                title = title,
                showBackButton = true,
                onBackClick = { interaction.onGoBack() }
            )
        },
        bottomBar = {
            if (bottomNavigationBarManager != null) {
                // The bottom bar state is observed only when a manager is passed. With a null
                // manager there is no bottom bar at all, whatever the keyboard or orientation.
                val bottomNavigationBarState by bottomNavigationBarManager.observeBottomNavigationBarState()
                // The bottom bar is hidden while the keyboard is open or in landscape
                val showBottomBar = !WindowInsets.isImeVisible &&
                    LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
                if (showBottomBar) {
                    BottomNavigationBar(
                        state = bottomNavigationBarState,
                        interaction = bottomNavigationBarManager
                    )
                }
            }
        },
        backgroundColor = NesTokens.colors.contentBackgroundDefault
    ) { contentPadding ->
        Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.TopStart) {
            // Error and Loading replace the whole body. Error uses the BoxScope overload, so its
            // message is centred in the box rather than placed at the top.
            when (state) {
                is State.Error -> ErrorState(error = state.error)
                is State.Loading -> LoadingState()
                is State.Success -> {
                    // The outer column is padded by the IME insets, so the save button below the
                    // scroll area sits just above an open keyboard. Because the inner column takes
                    // weight(1f), only the fields scroll and the button stays fixed at the bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets.ime),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            Modifier
                                .weight(1f)
                                .verticalScroll(rememberScrollState())
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The remember call has no keys, so the requesters are built from the
                            // items of the first Success composition and kept across
                            // recompositions. They are rebuilt only when this column leaves the
                            // composition, for example after a Loading or Error state.
                            val itemRequesters = remember {
                                ItemRequesters.forItems(state.items)
                            }
                            // The caller's fields are drawn before any general error, so the error
                            // message always appears below the form.
                            successStateContent(state, itemRequesters)
                            // This requester is attached to the error message only while
                            // state.error is non-null. The effect below uses it only in that case.
                            val errorRequester = remember { BringIntoViewRequester() }
                            state.error?.let {
                                // The spacers above and below give the general error 32dp of room
                                // from the fields and from the end of the scroll area.
                                Spacer(modifier = Modifier.height(32.dp))
                                ErrorState(
                                    modifier = Modifier
                                        .bringIntoViewRequester(errorRequester)
                                        .semantics {
                                            // The polite live region is set on the caller's
                                            // modifier. ErrorState then adds its own assertive
                                            // live region on top of it.
                                            liveRegion = LiveRegionMode.Polite
                                        },
                                    error = it.error
                                )
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                            // Keyed on inProgress, this runs on first composition and again each
                            // time inProgress flips, for example when a save starts and when it
                            // ends. A general error takes priority and is scrolled into view.
                            // Otherwise the first item with validation errors is focused, in
                            // item-list order. With no errors, nothing happens.
                            LaunchedEffect(state.inProgress) {
                                if (state.error != null) {
                                    errorRequester.bringIntoView()
                                } else {
                                    state.items.firstOrNull { it.errors.isNotEmpty() }?.let {
                                        itemRequesters.forItem(it).focus()
                                    }
                                }
                            }
                        }
                        // The button is outside the scrolling column, so it stays visible however
                        // long the form is.
                        SaveButton(isSaving = state.inProgress, interaction)
                    }
                }
            }
        }
    }
}

/**
 * Full-screen variant for the Error state: it centres the message inside the enclosing Box with
 * 16dp padding and delegates to the general ErrorState.
 */
@Composable
fun BoxScope.ErrorState(error: GeneralError) {
    ErrorState(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(16.dp),
        error = error
    )
}

/**
 * Shows the resolved title and message of a GeneralError as an inline error message. The assertive
 * live region makes screen readers announce it at once when it appears.
 */
@Composable
fun ErrorState(modifier: Modifier = Modifier, error: GeneralError) {
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = error.title.resolve(),
        modifier = modifier.semantics {
            liveRegion = LiveRegionMode.Assertive
        },
        subtext = error.message.resolve()
    )
}

/**
 * Fills the available space and centres a spinner that announces itself politely to accessibility
 * services.
 */
@Composable
fun LoadingState() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        NesLoaderAccessibilityTmp(
            liveRegion = LiveRegionMode.Polite
        )
    }
}

/**
 * Spinner icon with custom accessibility handling. clearAndSetSemantics drops the icon's own
 * semantics and leaves only the given description. The live region is applied only when a
 * description is present, so passing a null contentDescription leaves a silent node even if
 * liveRegion is set.
 */
@Composable
fun NesLoaderAccessibilityTmp(
    modifier: Modifier = Modifier,
    size: NesLoaderSize = NesLoaderSize.Default,
    color: Color = NesTheme.colors.textDefault,
    liveRegion: LiveRegionMode? = null,
    contentDescription: String? = stringResource(id = NesComponentsR.string.nes_loader_accessibility)
) {
    // The angle goes linearly from 0 to 360 over 800ms and restarts each time, so the icon turns
    // once every 800ms at constant speed. Because 360 and 0 look the same, the restart cannot be
    // seen.
    val rotation by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800, easing = LinearEasing))
    )
    Icon(
        painter = painterResource(id = NesR.drawable.ic_nes_32x32_loader),
        contentDescription = null,
        modifier = modifier
            .clearAndSetSemantics {
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                    if (liveRegion != null) {
                        this.liveRegion = liveRegion
                    }
                }
            }
            .size(size.size)
            .rotate(rotation),
        tint = color
    )
}

/**
 * Save button in a sticky footer. On click it clears focus first, so no field keeps focus when the
 * save starts, and only then calls interaction.onSave.
 */
@Composable
fun SaveButton(isSaving: Boolean, interaction: EditInteraction) {
    NesStickyFooter {
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        NesButton(
            modifier =
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp).run {
                // While saving, the button gets a description and a polite live region, so screen
                // readers announce that saving is in progress. When it is not saving, the padded
                // modifier is returned unchanged.
                if (isSaving) {
                    semantics {
                        contentDescription = context.getString(
                            R.string.mijn_ns_customer_info_edit_save_context
                        )
                        liveRegion = LiveRegionMode.Polite
                    }
                } else this
            },
            isLoading = isSaving,
            onClick = {
                focusManager.clearFocus()
                interaction.onSave()
            },
            text = stringResource(id = R.string.mijn_ns_customer_info_edit_button_save)
        )
    }
}

/**
 * Chooses the row type from item.type.inputType. TextField rows cast the item to
 * EditableData<String>, so an item with a text-field input type must hold a String value.
 * scrollToEnd marks the last field: its keyboard action is Done instead of Next.
 */
@Composable
fun <T> Item(
    modifier: Modifier = Modifier,
    item: EditableData<T>,
    itemRequesters: ItemRequesters,
    scrollToEnd: Boolean = false,
    enabled: Boolean = true,
    interaction: EditInteraction
) {
    when (val inputType = item.type.inputType) {
        is EditableDataInputType.TextField ->
            TextFieldItem(
                modifier = modifier,
                item = item as EditableData<String>,
                itemRequester = itemRequesters.forItem(item),
                scrollToEnd = scrollToEnd,
                inputType = inputType,
                enabled = enabled,
                interaction = interaction
            )

        is EditableDataInputType.DropDown ->
            DropDownItem(
                modifier = modifier,
                item = item,
                itemRequester = itemRequesters.forItem(item),
                inputType = inputType,
                interaction = interaction
            )
    }
}

/**
 * Read-only field that opens a menu of inputType.entries. Choosing an entry sends its value, not
 * its display name, to onValueChange. The menu's open state is local to this composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> DropDownItem(
    modifier: Modifier = Modifier,
    item: EditableData<T>,
    itemRequester: ItemRequester,
    inputType: EditableDataInputType.DropDown<T>,
    interaction: EditInteraction
) {
    var isDropDownExpanded by remember { mutableStateOf(false) }

    // Back is intercepted only while the menu is open, so back closes the menu. When the menu is
    // closed, back falls through to normal navigation.
    if (isDropDownExpanded) {
        BackHandler { isDropDownExpanded = false }
    }

    // The box carries the item's scroll and focus requesters. This lets the screen's error effect
    // scroll to and focus a drop-down the same way as a text field.
    ExposedDropdownMenuBox(
        expanded = isDropDownExpanded,
        onExpandedChange = { isDropDownExpanded = !isDropDownExpanded },
        modifier = modifier
            .semantics(mergeDescendants = false) {
                isTraversalGroup = true
            }
            .bringIntoViewRequester(itemRequester.bringIntoViewRequester)
            .focusRequester(itemRequester.focusRequester)
            .focusTarget()
            .testTag(item.type.inputType.title.resolve())
    ) {
        FormRow(
            item = item,
            inputType = inputType
        ) {
            // The shown text is the display name of the entry whose value equals item.value. first
            // throws if no entry matches, so item.value must always be one of the entry values.
            // Typing is ignored because the field is read-only with an empty onValueChange.
            NesTextField(
                value = inputType.entries.first { it.value == item.value }.displayName.resolve(),
                modifier = Modifier.semantics { role = Role.Button },
                onValueChange = { },
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = NesR.drawable.ic_nes_16x16_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                },
                readOnly = true
            )
        }
        // exposedDropdownSize makes the menu as wide as the anchoring field.
        DropdownMenu(
            expanded = isDropDownExpanded,
            onDismissRequest = { isDropDownExpanded = false },
            modifier = Modifier
                .exposedDropdownSize()
        ) {
            // The index from mapIndexed is unused, so this is a plain mapping to resolved names.
            // forEachIndexed then uses the index to get back the matching entry's value on click.
            inputType.entries
                .mapIndexed { _, entry -> entry.displayName.resolve() }
                .forEachIndexed { index, displayName ->
                    DropdownMenuItem(
                        onClick = {
                            isDropDownExpanded = false
                            interaction.onValueChange(item.type, inputType.entries[index].value)
                        }
                    ) {
                        NesText(
                            text = displayName,
                            style = NesTypography.textBase
                        )
                    }
                }
        }
    }
    // Each time the menu opens, focus is requested on this item through its requester. Closing the
    // menu triggers nothing.
    LaunchedEffect(isDropDownExpanded) {
        if (isDropDownExpanded) itemRequester.focus()
    }
}

/**
 * Text input row. The field does not keep its own text: every keystroke goes to onValueChange, and
 * the shown text changes only when the caller passes an updated item.
 */
@Composable
fun TextFieldItem(
    modifier: Modifier = Modifier,
    item: EditableData<String>,
    itemRequester: ItemRequester,
    scrollToEnd: Boolean,
    inputType: EditableDataInputType.TextField,
    enabled: Boolean = true,
    interaction: EditInteraction
) {
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // mergeDescendants on the row makes assistive technology read the label, field and messages as
    // one unit.
    FormRow(
        modifier = modifier
            .bringIntoViewRequester(itemRequester.bringIntoViewRequester)
            .semantics(mergeDescendants = true) {},
        item = item,
        inputType = inputType
    ) {
        // The resolved title is reused for the supporting text, for each error's description and,
        // through item.type.inputType, in the clear button's label.
        val textFieldDescription = item.type.inputType.title.resolve()
        val placeholder = inputType.placeholder?.resolve()
        // A null value is shown as an empty field. The supporting text is the title, a colon and
        // the first error's message, for example "Name: " when there are no errors. Next moves
        // focus to the following focusable, and Done only hides the keyboard.
        NesTextField(
            value = item.value.orEmpty(),
            onValueChange = { fieldValue ->
                interaction.onValueChange(item.type, fieldValue)
            },
            placeholder = placeholder,
            enabled = enabled,
            isError = item.errors.isNotEmpty(),
            supportingText = "$textFieldDescription: ${item.errors.firstOrNull()?.message?.resolve().orEmpty()}",
            keyboardOptions = KeyboardOptions(
                capitalization = inputType.capitalization,
                keyboardType = inputType.keyboardType,
                imeAction = if (scrollToEnd) ImeAction.Done else ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            ),
            maxLength = inputType.maxLength,
            trailingIcon = {
                if (item.value.isNullOrBlank().not()) {
                    // The clear icon is shown only when the value is not blank. Tapping it sends
                    // an empty string, not null, and asks the requester to focus this field again.
                    Icon(
                        painter = painterResource(id = NesR.drawable.ic_nes_16x16_close),
                        contentDescription = stringResource(
                            id = R.string.mijn_ns_customer_info_edit_action_clear
                        ) + " " + item.type.inputType.title.resolve(),
                        modifier = Modifier.clickable {
                            interaction.onValueChange(item.type, "")
                            itemRequester.focus()
                        }
                    )
                }
            },
            modifier = Modifier
                .testTag(inputType.title.resolve())
                .focusRequester(itemRequester.focusRequester)
                .onFocusChanged {
                    // When the field gains focus, the requester's focus call runs in a coroutine
                    // on the composition's scope.
                    if (it.isFocused) {
                        coroutineScope.launch {
                            itemRequester.focus()
                        }
                    }
                    // Both gaining and losing focus are reported, so the interaction sees a false
                    // when the save button clears focus.
                    interaction.onFocusChange(item.type, it.isFocused)
                }
                .focusTarget()
        )
        // Every error is listed below the field after an 8dp gap, not just the first one shown in
        // the supporting text. Each message is described with the field's title.
        if (item.errors.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            item.errors.forEach {
                NesErrorMessage(
                    text = it.message.resolve(),
                    modifier = Modifier.semantics {
                        contentDescription = textFieldDescription
                    }
                )
            }
        }
    }
}

/**
 * Common wrapper for a labelled row. It marks the row as required when the item's type is not
 * optional, and makes it a traversal group so screen readers finish the row before moving on.
 */
@Composable
fun FormRow(
    modifier: Modifier = Modifier,
    item: EditableData<*>,
    inputType: EditableDataInputType<*>,
    content: @Composable ColumnScope.() -> Unit
) {
    NesFormRow(
        modifier = modifier.semantics {
            isTraversalGroup = true
        },
        label = inputType.title.resolve(),
        helpText = inputType.helpText?.resolve(),
        isRequired = !item.type.optional,
        content = content
    )
}

/**
 * Maps each DataType to a section header. Name and Address come from string resources, while Phone
 * uses fixed text that is the same in every locale.
 */
@Composable
fun DataType.headerName(): String = when (this) {
    DataType.Name -> stringResource(id = R.string.mijn_ns_customer_info_edit_name)
    DataType.Address -> stringResource(id = R.string.mijn_ns_customer_info_edit_address_title)
    DataType.Phone -> "Telefoonnummer(s)"
}
