/*
 * Renders the profiles home screen from ProfilesViewModel's uiState: a top bar, a floating add
 * menu and a pull-to-refresh list in which each project or folder section gets a header and, when
 * expanded, its profile rows, with unassigned profiles listed without a toggle. User actions flow
 * one way: menus and buttons set one of several local nullable states in ProfilesScreen, a
 * non-null value opens the matching dialog or sheet drawn after the Scaffold, and confirming
 * clears that state and calls a view model method. Reorder mode swaps each row's menu for arrow
 * buttons and a drag handle. Dragging moves rows locally while the finger is down and commits when
 * it lifts. Section colours travel as hex strings and are turned into Compose colours by
 * sectionColor, which falls back to OpTeal.
 */
package com.talravex.app.feature.profiles.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DriveFileMove
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Work
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpTeal
import com.talravex.app.core.designsystem.components.ConfirmDialog
import com.talravex.app.core.designsystem.components.OpAppBarTitle
import com.talravex.app.core.designsystem.components.OpDropdownMenu
import com.talravex.app.core.designsystem.components.OpEmptyState
import com.talravex.app.core.designsystem.components.OpFab
import com.talravex.app.core.designsystem.components.OpMenuItem
import com.talravex.app.core.designsystem.components.ProfileAvatar
import com.talravex.app.core.designsystem.components.TrialBanner
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.feature.notifications.NotificationBadgeViewModel
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import kotlinx.coroutines.launch

/** Colours offered for a new or edited folder / project (sent as "#RRGGBB"). */
private val SectionColors = listOf("#1CA385", "#1DA1F2", "#786DFF", "#7925AF", "#EC1B1B", "#FF8B00", "#637084")

/** Create ([section] null) or edit a folder ([folder]) or a project. */
private data class SectionEdit(val folder: Boolean, val section: ProfileSection?)

/**
 * Profiles home: projects, then folders, then unassigned profiles, with pull to refresh,
 * expand/collapse, reorder mode, move/add sheets, folder/project dialogs and the trial banner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilesScreen(
    onNavigateToAccount: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onOpenPostsList: (profileId: String, profileLabel: String, platform: String) -> Unit,
    onOpenProject: (projectId: Int, projectLabel: String) -> Unit,
    onOpenPaymentAccess: () -> Unit,
    viewModel: ProfilesViewModel = hiltViewModel(),
    badgeViewModel: NotificationBadgeViewModel = hiltViewModel(),
) {
    // Both flows are collected with collectAsStateWithLifecycle, so values are gathered only while
    // the lifecycle is at least started, and each new emission recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val unread by badgeViewModel.unreadCount.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val snackbar = remember { SnackbarHostState() }
    // fabMenu only drives the add dropdown: the floating button sets it and the dropdown's dismiss
    // request clears it.
    var fabMenu by remember { mutableStateOf(false) }
    // Each nullable state from here down opens one overlay while it is non-null: editing the
    // folder/project dialog, deletingSection and deleting the two confirm dialogs, addingTo the
    // add sheet and moving the move sheet. Dismissing or confirming sets it back to null, which
    // removes the overlay on the next recomposition.
    var editing by remember { mutableStateOf<SectionEdit?>(null) }
    var deletingSection by remember { mutableStateOf<ProfileSection?>(null) }
    var addingTo by remember { mutableStateOf<ProfileSection?>(null) }
    var moving by remember { mutableStateOf<ProfileDto?>(null) }
    var deleting by remember { mutableStateOf<ProfileDto?>(null) }

    val scope = rememberCoroutineScope()
    // Shown in its own scope: the reload that follows a failed action clears the message.
    LaunchedEffect(state.errorMessage) { state.errorMessage?.let { scope.launch { snackbar.showSnackbar(it) } } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { OpAppBarTitle(stringResource(R.string.profiles_title)) },
                actions = {
                    if (state.isReorderMode) {
                        // Reorder mode lives in the view model, so the done button and the sort
                        // button swap only after setReorderMode has changed uiState.
                        TextButton(
                            onClick = { viewModel.setReorderMode(false) },
                            content = ComposableSingletonsProfilesScreen.reorderDoneButtonLabel,
                        )
                    } else {
                        IconButton(onClick = { viewModel.setReorderMode(true) }) {
                            Icon(Icons.Filled.SwapVert, stringResource(R.string.profiles_reorder_cd))
                        }
                    }
                    IconButton(onClick = onNavigateToNotifications) {
                        // The badge is drawn only for a positive count, so a count of zero shows
                        // the bare bell icon.
                        BadgedBox(badge = { if (unread > 0) Badge { Text(unread.toString()) } }) {
                            Icon(Icons.Outlined.Notifications, stringResource(R.string.profiles_notifications_cd))
                        }
                    }
                    IconButton(onClick = onNavigateToAccount) {
                        Icon(Icons.Filled.AccountCircle, stringResource(R.string.profiles_account_cd))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        floatingActionButton = {
            Box {
                OpFab(
                    onClick = { fabMenu = true },
                    contentDescription = stringResource(R.string.profiles_add_cd),
                    icon = Icons.Filled.Add,
                )
                OpDropdownMenu(
                    expanded = fabMenu,
                    onDismissRequest = { fabMenu = false },
                    items = listOf(
                        OpMenuItem(stringResource(R.string.profiles_fab_profile), Icons.Filled.PersonAdd) {
                            // connectNewProfile receives the composition's Context. The empty
                            // state's button makes the same call.
                            viewModel.connectNewProfile(context)
                        },
                        OpMenuItem(stringResource(R.string.profiles_fab_folder), Icons.Outlined.Folder) {
                            // A SectionEdit with a null section means "create"; the folder flag
                            // then picks between createFolder and createProject when the dialog is
                            // saved.
                            editing = SectionEdit(folder = true, section = null)
                        },
                        OpMenuItem(stringResource(R.string.profiles_fab_project), Icons.Outlined.Work) {
                            editing = SectionEdit(folder = false, section = null)
                        },
                    ),
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { inner ->
        // While a sheet is open the list behind it is hidden from accessibility, so the sheet's
        // rows are the only ones with those names.
        val behindSheet = if (moving != null || addingTo != null) Modifier.clearAndSetSemantics {} else Modifier
        // The behindSheet modifier is applied to the whole column, so the banner and the list are
        // hidden from accessibility together while either sheet is open.
        Column(Modifier.padding(inner).fillMaxSize().then(behindSheet)) {
            // The banner is shown only while trialBannerDaysLeft is non-null. Dismissal goes to
            // the view model, which can then clear the value.
            state.trialBannerDaysLeft?.let { days ->
                TrialBanner(daysLeft = days, onDismiss = viewModel::dismissTrialBanner, onViewPlans = onOpenPaymentAccess)
            }
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The spinner replaces the list only when loading with nothing to show. Once
                // content exists, later reloads keep the list and rely on the pull-to-refresh
                // indicator. The labelled return leaves the box's content lambda so no LazyColumn
                // is composed.
                if (state.isLoading && !state.hasContent) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = OpTeal)
                    return@PullToRefreshBox
                }
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 96.dp)) {
                    // The "empty" item comes before the section loop, and the loop still runs, so
                    // any headers that sections produce are listed below it.
                    if (!state.hasContent) {
                        item(key = "empty") {
                            Column(
                                Modifier.fillMaxWidth().padding(top = 64.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                OpEmptyState(description = stringResource(R.string.profiles_empty), icon = Icons.Filled.Person)
                                Button(onClick = { viewModel.connectNewProfile(context) }) {
                                    Text(stringResource(R.string.profiles_empty_title))
                                }
                            }
                        }
                    }
                    // Keys are built from the section kind. For example, project 7 gives
                    // "project-7", a folder gives "folder-" plus its uuid, and the null kind gives
                    // "unassigned". Keeping them stable lets LazyColumn keep item state when
                    // sections move or appear.
                    state.sections.forEach { section ->
                        val kind = section.kind
                        val sectionKey = when (kind) {
                            is SectionKind.Project -> "project-${kind.projectId}"
                            is SectionKind.Folder -> "folder-${kind.uuid}"
                            null -> "unassigned"
                        }
                        // Sections without a kind are the unassigned profiles. They get no
                        // SectionHeader, no menu and no expand toggle.
                        if (kind == null) {
                            // The unassigned label appears only when the state asks for section
                            // headers and there is at least one unassigned profile. Reorder mode
                            // selects a different prebuilt header content.
                            if (state.showSectionHeaders && section.profiles.isNotEmpty()) {
                                item(
                                    key = sectionKey,
                                    content = if (state.isReorderMode) {
                                        ComposableSingletonsProfilesScreen.unassignedHeaderReorder
                                    } else {
                                        ComposableSingletonsProfilesScreen.unassignedHeader
                                    },
                                )
                            }
                        } else {
                            // Headers belong only to projects and folders, so menu actions here
                            // always have a non-null kind to act on.
                            item(key = sectionKey) {
                                val isFolder = kind is SectionKind.Folder
                                SectionHeader(
                                    section = section,
                                    menuCd = stringResource(if (isFolder) R.string.common_edit else R.string.project_menu_cd),
                                    menuItems = listOf(
                                        OpMenuItem(stringResource(R.string.profiles_add_to_section_cd), Icons.Filled.Add) {
                                            // Setting addingTo opens AddToSectionSheet for this
                                            // section. Rename and delete open the edit dialog and
                                            // the confirm dialog in the same way.
                                            addingTo = section
                                        },
                                        OpMenuItem(stringResource(R.string.project_menu_rename), Icons.Filled.Edit) {
                                            editing = SectionEdit(isFolder, section)
                                        },
                                        OpMenuItem(stringResource(R.string.project_menu_delete), Icons.Filled.Delete, destructive = true) {
                                            deletingSection = section
                                        },
                                    ),
                                    onToggle = { viewModel.toggleSectionExpanded(kind) },
                                    onOpenProject = (kind as? SectionKind.Project)?.let { p -> { onOpenProject(p.projectId, section.name) } },
                                )
                            }
                        }
                        // A collapsed project or folder stops here, so it shows only its header.
                        // The unassigned section has no toggle, and its rows are listed whatever
                        // its expanded flag says.
                        if (kind != null && !section.expanded) return@forEach
                        // Row keys join the section key and the profile id. For example, profile
                        // "p1" in project 7 becomes "project-7/p1", so ids need to be unique only
                        // within a section.
                        itemsIndexed(section.profiles, key = { _, p -> "$sectionKey/${p.id}" }) { index, profile ->
                            val currentIndex by rememberUpdatedState(index)
                            // The pointerInput block is keyed on the section and the profile, not
                            // on the index, so it keeps running after the row moves.
                            // rememberUpdatedState lets that running block read the row's latest
                            // index and the section's latest size.
                            val count by rememberUpdatedState(section.profiles.size)
                            // Dragging a row in reorder mode moves it locally one row at a time and
                            // sends the final position when the finger lifts.
                            val dragModifier = if (!state.isReorderMode) Modifier else Modifier.pointerInput(sectionKey, profile.id) {
                                // dragged holds drag distance that has not yet become a move, in
                                // pixels. moved records whether this gesture changed the order at
                                // all.
                                var dragged = 0f
                                var moved = false
                                // End and cancel both settle. commitReorder runs only if at least
                                // one step happened, and both counters are reset for the next
                                // gesture.
                                val settle = {
                                    if (moved) viewModel.commitReorder(profile.id)
                                    dragged = 0f
                                    moved = false
                                }
                                detectVerticalDragGestures(onDragEnd = settle, onDragCancel = settle) { change, dy ->
                                    change.consume()
                                    dragged += dy
                                    // size.height is the row's own height in pixels, and toInt
                                    // truncates toward zero, so a row moves only after a full
                                    // row's travel. With rows 100px high at index 2 of 5, dragging
                                    // 150px gives 2 + 1 = 3. Dragging -130px gives 2 - 1 = 1. The
                                    // result is clamped to 0..count-1.
                                    val to = (currentIndex + (dragged / size.height).toInt()).coerceIn(0, count - 1)
                                    if (to != currentIndex) {
                                        // The distance used up by the move is subtracted, leaving
                                        // the remainder. In the 150px example 100px is removed and
                                        // 50px carries over, so each further step needs another
                                        // full row height.
                                        dragged -= (to - currentIndex) * size.height
                                        viewModel.reorderLocalInSection(kind, currentIndex, to)
                                        moved = true
                                    }
                                }
                            }
                            // The click action is remembered with onOpenPostsList and profile as
                            // keys, so the row keeps one callback instance until either of them
                            // changes.
                            ProfileRow(
                                profile = profile,
                                reorderMode = state.isReorderMode,
                                modifier = dragModifier,
                                onClick = remember(onOpenPostsList, profile) { OpenProfileAction(onOpenPostsList, profile) },
                                menuItems = listOf(
                                    OpMenuItem(stringResource(R.string.profiles_menu_move), Icons.AutoMirrored.Filled.DriveFileMove) {
                                        moving = profile
                                    },
                                    OpMenuItem(stringResource(R.string.profiles_menu_delete), Icons.Filled.Delete, destructive = true) {
                                        deleting = profile
                                    },
                                ),
                                onMoveUp = if (index > 0) { { viewModel.settleSectionReorder(kind, index, index - 1) } } else null,
                                onMoveDown = if (index < section.profiles.lastIndex) {
                                    { viewModel.settleSectionReorder(kind, index, index + 1) }
                                } else null,
                            )
                        }
                    }
                }
            }
        }
    }

    // Saving clears editing first, so the dialog closes whether or not the view model call
    // succeeds.
    editing?.let { edit ->
        SectionEditDialog(edit, onDismiss = { editing = null }) { name, color ->
            editing = null
            // An existing section's kind chooses the update call and carries its id. A null kind
            // only happens for a new section, because header menus exist only for sections with a
            // kind.
            when (val kind = edit.section?.kind) {
                is SectionKind.Folder -> viewModel.updateFolder(kind.uuid, name, color)
                is SectionKind.Project -> viewModel.updateProject(kind.projectId, name, color)
                null -> if (edit.folder) viewModel.createFolder(name, color) else viewModel.createProject(name, color)
            }
        }
    }
    // The dialog's strings and the delete call both follow the section kind. A null kind only
    // closes the dialog.
    deletingSection?.let { section ->
        val kind = section.kind
        ConfirmDialog(
            title = stringResource(if (kind is SectionKind.Folder) R.string.folder_delete_confirm_title else R.string.project_delete_confirm_title),
            message = stringResource(if (kind is SectionKind.Folder) R.string.folder_delete_confirm_message else R.string.project_delete_confirm_message),
            onConfirm = {
                deletingSection = null
                when (kind) {
                    is SectionKind.Folder -> viewModel.deleteFolder(kind.uuid)
                    is SectionKind.Project -> viewModel.deleteProject(kind.projectId)
                    null -> Unit
                }
            },
            onDismiss = { deletingSection = null },
            destructive = true,
        )
    }
    // The profile is captured when the menu item is chosen, and deleting is cleared before
    // deleteProfile runs, so a second confirmation cannot fire for the same dialog.
    deleting?.let { profile ->
        ConfirmDialog(
            title = stringResource(R.string.profile_delete_confirm_title),
            message = stringResource(R.string.profile_delete_confirm_message),
            onConfirm = {
                deleting = null
                viewModel.deleteProfile(profile.id)
            },
            onDismiss = { deleting = null },
            destructive = true,
        )
    }
    // The sheet's callback passes the chosen section kind, or null for "no project", which moves
    // the profile out of every project and folder.
    moving?.let { profile ->
        MoveSheet(state.sections, onDismiss = { moving = null }) { target ->
            moving = null
            viewModel.moveProfile(profile, target)
        }
    }
    // Without a kind there is nothing to add to, so the sheet is not shown. Here the sheet stays
    // open until the view model calls onComplete, and state.isMovingProfiles disables its save
    // button while the move runs.
    addingTo?.let { section ->
        val target = section.kind ?: return@let
        AddToSectionSheet(section, state.sections, state.isMovingProfiles, onDismiss = { addingTo = null }) { ids ->
            viewModel.moveProfilesToSection(ids, target, onComplete = { addingTo = null })
        }
    }
}

/** Section label above the unassigned profiles. */
@Composable
internal fun UnassignedSectionLabel(text: String) {
    // The label uses the same semibold titleSmall style as SectionHeader, with the secondary
    // chrome colour.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        color = MaterialTheme.opChrome.secondary,
    )
}

/** Human-readable name of a platform id. */
internal fun platformDisplayName(platform: String): String = when (platform) {
    "instagram", "instagram_business" -> "Instagram"
    "vkontakte", "vk" -> "VK"
    "odnoklassniki", "ok" -> "OK"
    "googleGmb" -> "Google Business Profile"
    "linkedin" -> "LinkedIn"
    "tiktok" -> "TikTok"
    "youtube" -> "YouTube"
    "wordpress" -> "WordPress"
    else -> platform.replaceFirstChar { it.uppercase() }
}

/**
 * parseColor accepts strings like "#1CA385". Anything it rejects, such as "#12", or a null value
 * makes it throw, and runCatching turns that into OpTeal.
 */
private fun sectionColor(hex: String?): Color =
    runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(OpTeal)

@Composable
private fun SectionHeader(
    section: ProfileSection,
    menuCd: String,
    menuItems: List<OpMenuItem>,
    onToggle: () -> Unit,
    onOpenProject: (() -> Unit)?,
) {
    // menu is local to each header, so only one header's dropdown opens at a time from a tap.
    var menu by remember { mutableStateOf(false) }
    // The whole row toggles expansion. The trailing icon buttons take their own taps, so opening a
    // project or its menu does not toggle it.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(start = 16.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(10.dp).clip(CircleShape).background(sectionColor(section.color)))
        Spacer(Modifier.width(10.dp))
        Text(
            section.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(if (section.expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null)
        // onOpenProject is non-null only for projects, so folders never show this button.
        if (onOpenProject != null) {
            IconButton(onClick = onOpenProject) {
                Icon(Icons.AutoMirrored.Filled.OpenInNew, "${stringResource(R.string.profiles_open_project_cd)} ${section.name}")
            }
        }
        Box {
            // The menu's description combines the caller's text with the section name, for example
            // the edit label followed by the folder's name.
            IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, "$menuCd ${section.name}") }
            OpDropdownMenu(expanded = menu, onDismissRequest = { menu = false }, items = menuItems)
        }
    }
}

/** One profile: avatar, label, platform (or "reconnect"), then its menu or, in reorder mode, the move controls. */
@Composable
internal fun ProfileRow(
    profile: ProfileDto,
    reorderMode: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    menuItems: List<OpMenuItem>?,
    onMoveUp: (() -> Unit)? = null,
    onMoveDown: (() -> Unit)? = null,
) {
    // The menu state lives in the row. It is not reset by reorder mode, but the menu branch is not
    // composed while reordering.
    var menu by remember { mutableStateOf(false) }
    // Per-row controls name their profile, so each one can be told apart.
    val label = profile.displayLabel()
    // In reorder mode the row ignores taps, so moving rows does not open the posts list. Drag
    // handling comes in through the caller's modifier.
    Row(
        modifier.fillMaxWidth().clickable(enabled = !reorderMode, onClick = onClick)
            .padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProfileAvatar(picture = profile.picture, platform = profile.platform, size = 44.dp, status = profile.status)
        Column(Modifier.weight(1f)) {
            Text(label, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A null status counts as healthy. Any other value besides "active", for example
            // "expired", swaps the platform name for the reconnect text in the error colour.
            val needsReauth = profile.status != null && profile.status != "active"
            Text(
                if (needsReauth) stringResource(R.string.profiles_subtitle_needs_reauth) else platformDisplayName(profile.platform),
                style = MaterialTheme.typography.bodySmall,
                color = if (needsReauth) MaterialTheme.colorScheme.error else MaterialTheme.opChrome.secondary,
            )
        }
        // Disabled arrows still render but cannot be pressed, which happens at the ends of a
        // section where the caller passes null.
        if (reorderMode) {
            IconButton(onClick = { onMoveUp?.invoke() }, enabled = onMoveUp != null) {
                Icon(Icons.Filled.KeyboardArrowUp, "${stringResource(R.string.profiles_move_up_cd)} $label")
            }
            IconButton(onClick = { onMoveDown?.invoke() }, enabled = onMoveDown != null) {
                Icon(Icons.Filled.KeyboardArrowDown, "${stringResource(R.string.profiles_move_down_cd)} $label")
            }
            Icon(Icons.Filled.DragHandle, stringResource(R.string.profiles_drag_cd), Modifier.padding(end = 8.dp))
        } else if (menuItems != null) {
            Box {
                IconButton(onClick = { menu = true }) {
                    Icon(Icons.Filled.MoreVert, "${stringResource(R.string.profiles_manage_menu_cd)} $label")
                }
                OpDropdownMenu(expanded = menu, onDismissRequest = { menu = false }, items = menuItems)
            }
        }
    }
}

@Composable
private fun SectionEditDialog(edit: SectionEdit, onDismiss: () -> Unit, onSave: (name: String, color: String) -> Unit) {
    // Both fields start from the edited section, or from an empty name and the first palette
    // colour. They are remembered without keys, so typing survives recomposition while the dialog
    // stays composed.
    var name by remember { mutableStateOf(edit.section?.name.orEmpty()) }
    var color by remember { mutableStateOf(edit.section?.color ?: SectionColors.first()) }
    // The title depends on two things: folder or project, and create or edit.
    val title = when {
        edit.folder -> if (edit.section == null) R.string.folder_create_title else R.string.folder_edit_title
        else -> if (edit.section == null) R.string.project_create_title else R.string.project_edit_title
    }
    // Save passes the trimmed name, so "  Work  " is saved as "Work". It is disabled while the
    // name is blank, so whitespace-only names cannot be saved.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = {
                        Text(stringResource(if (edit.folder) R.string.folder_name_placeholder else R.string.project_name_placeholder))
                    },
                    singleLine = true,
                )
                Text(stringResource(R.string.project_color_label), style = MaterialTheme.typography.labelLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Swatches compare hex values ignoring case, so a stored "#1ca385" still marks
                    // "#1CA385". A stored colour outside the palette highlights nothing but is
                    // saved unchanged unless another swatch is tapped.
                    SectionColors.forEach { hex ->
                        Box(
                            Modifier.size(28.dp).clip(CircleShape).background(sectionColor(hex))
                                .border(3.dp, if (hex.equals(color, ignoreCase = true)) MaterialTheme.colorScheme.onSurface else Color.Transparent, CircleShape)
                                .clickable { color = hex }
                                .semantics { contentDescription = hex },
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onSave(name.trim(), color) },
                enabled = name.isNotBlank(),
                content = ComposableSingletonsProfilesScreen.saveButtonLabel,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsProfilesScreen.cancelButtonLabel) },
    )
}

@Composable
private fun SheetTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}

/** Single-profile move: to a project, a folder or out of both. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MoveSheet(sections: List<ProfileSection>, onDismiss: () -> Unit, onMove: (SectionKind?) -> Unit) {
    // The sheet opens with rememberExpandedSheetState from the design system instead of a default
    // sheet state.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberExpandedSheetState()) {
        Column(Modifier.padding(bottom = 24.dp)) {
            SheetTitle(stringResource(R.string.profiles_move_sheet_title))
            // Projects are listed before folders. A group with no sections is skipped along with
            // its label.
            listOf(
                R.string.profiles_move_sheet_projects_label to sections.filter { it.kind is SectionKind.Project },
                R.string.profiles_move_sheet_folders_label to sections.filter { it.kind is SectionKind.Folder },
            ).forEach { (label, group) ->
                if (group.isEmpty()) return@forEach
                Text(
                    stringResource(label),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.opChrome.secondary,
                )
                // Each target passes its section's kind, so the view model gets a project id or
                // folder uuid through SectionKind.
                group.forEach { section -> MoveTarget(section.name, sectionColor(section.color)) { onMove(section.kind) } }
            }
            // This last target is always listed and passes null, the same kind the unassigned
            // section has.
            MoveTarget(stringResource(R.string.profiles_no_project), MaterialTheme.opChrome.placeholder) { onMove(null) }
        }
    }
}

@Composable
private fun MoveTarget(name: String, color: Color, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(10.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(12.dp))
        Text(name, style = MaterialTheme.typography.bodyLarge)
    }
}

/** Several profiles from other sections, picked with checkboxes, moved into [section]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddToSectionSheet(
    section: ProfileSection,
    sections: List<ProfileSection>,
    isSaving: Boolean,
    onDismiss: () -> Unit,
    onSave: (Set<String>) -> Unit,
) {
    // Candidates are profiles from every other section that are not already in this one,
    // de-duplicated by id with the first occurrence kept. A section with a blank name contributes
    // null as its name. The list is rebuilt only when section or sections change.
    val candidates = remember(section, sections) {
        val inSection = section.profiles.map { it.id }.toSet()
        sections.filter { it.kind != section.kind }
            .flatMap { other -> other.profiles.map { MovableProfileCandidate(it, other.name.ifBlank { null }) } }
            .filter { it.profile.id !in inSection }
            .distinctBy { it.profile.id }
    }
    // The selection is remembered without keys, so it lasts while the sheet stays open even if the
    // candidates are rebuilt. The row content and the save button share this same state object.
    val selected = remember { mutableStateOf(emptySet<String>()) }
    val chrome = MaterialTheme.opChrome
    // The row content is recreated when the candidates, the saving flag or the chrome colours
    // change, so rows never draw stale data.
    val row = remember(candidates, isSaving, chrome) { ProfileItemContent(candidates, isSaving, selected, chrome) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberExpandedSheetState()) {
        Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            SheetTitle(stringResource(R.string.profiles_add_to_section_title))
            if (candidates.isEmpty()) {
                Text(stringResource(R.string.profiles_add_to_section_empty), Modifier.padding(16.dp), color = chrome.secondary)
            } else {
                LazyColumn(Modifier.heightIn(max = 420.dp)) {
                    // Keys are profile ids, and distinctBy above guarantees they are unique, which
                    // LazyColumn requires. Each item calls the row content with its scope and
                    // index.
                    items(candidates.size, key = { candidates[it].profile.id }) { index -> row(this, index) }
                }
            }
            // Saving needs at least one selected profile and no move in progress. The selected ids
            // are passed as they stand.
            Button(
                onClick = { onSave(selected.value) },
                enabled = !isSaving && selected.value.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            ) { Text(stringResource(R.string.profiles_add_to_section_save_count)) }
        }
    }
}
