/*
 * Hosts the app's single Compose navigation graph, mapping each typed OpDestination route to its
 * screen and turning each screen callback into a navController call. Targets published by
 * PushNavigationViewModel are navigated to as they arrive and then consumed, while a splash screen
 * covers the graph as long as push resolution is running. Screens hand results back through
 * boolean flags in a back stack entry's savedStateHandle: a child screen sets a refresh key on the
 * entry below it before popping, and the parent collects that key and resets it once consumed.
 * Back actions in the graph go through safePopBackStack, which will not pop the last entry.
 */
package com.talravex.app.core.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.talravex.app.core.designsystem.TalraVexSplashScreen
import com.talravex.app.feature.account.changeemail.ChangeEmailScreen
import com.talravex.app.feature.account.changepassword.ChangePasswordScreen
import com.talravex.app.feature.account.deleteaccount.DeleteAccountScreen
import com.talravex.app.feature.account.sessions.SessionsScreen
import com.talravex.app.feature.account.settings.AccountScreen
import com.talravex.app.feature.account.verifyemail.VerifyEmailScreen
import com.talravex.app.feature.approval.ApprovalSettingsScreen
import com.talravex.app.feature.devsettings.DevSettingsScreen
import com.talravex.app.feature.hashtags.detail.HashtagGroupDetailScreen
import com.talravex.app.feature.hashtags.list.HashtagsScreen
import com.talravex.app.feature.notifications.NotificationCenterScreen
import com.talravex.app.feature.payment.PaymentAccessScreen
import com.talravex.app.feature.payment.PaymentWebScreen
import com.talravex.app.feature.planner.settings.PlannerSettingsScreen
import com.talravex.app.feature.planner.settings.ProjectPlannerSettingsScreen
import com.talravex.app.feature.posts.composer.ComposerScreen
import com.talravex.app.feature.posts.detail.PostDetailScreen
import com.talravex.app.feature.posts.list.PostsListScreen
import com.talravex.app.feature.profiles.list.ProfilesScreen
import com.talravex.app.feature.profilesettings.ProfileSettingsScreen
import com.talravex.app.feature.projectsettings.ProjectSettingsScreen
import com.talravex.app.feature.push.PushNavigationViewModel
import com.talravex.app.feature.support.SupportChatScreen
import com.talravex.app.feature.team.account.AccountTeamScreen
import com.talravex.app.feature.team.list.TeamScreen

/**
 * Refresh flag read by the Account destination; ChangeEmail, ChangePassword and VerifyEmail set it
 * to true on the entry below them just before popping back to it.
 */
const val ACCOUNT_REFRESH_KEY = "account_refresh"
/**
 * Refresh flag read by the PostsList destination; Composer sets it to true either on the entry
 * below it or on the list entry it lands on after popping a cloned post's source detail.
 */
const val POSTS_LIST_REFRESH_KEY = "posts_list_refresh"

/**
 * Root composable of the navigation graph; it owns the NavController, so the back stack lives as
 * long as this composition does.
 */
@Composable
fun MainNavHost(pushNavigationViewModel: PushNavigationViewModel = hiltViewModel()) {
    // Remembered across recompositions, so every callback lambda below captures the same
    // controller and back stack.
    val navController = rememberNavController()
    // A null value means no push target is waiting; collectAsStateWithLifecycle only collects
    // while the lifecycle is at least STARTED, so a target published in the background is applied
    // once the UI is visible again.
    val pendingTarget by pushNavigationViewModel.target.collectAsStateWithLifecycle()
    // While true, the splash overlay at the end of the Box is shown on top of the graph.
    val isResolvingPush by pushNavigationViewModel.isResolvingPush.collectAsStateWithLifecycle()

    // Keyed on the target, so the effect restarts whenever a new target arrives; the let guard
    // turns a restart with null into a no-op.
    LaunchedEffect(pendingTarget) {
        pendingTarget?.let { target ->
            navController.navigate(target)
            // Called only after navigate has been issued, so a target is cleared no earlier than
            // it has been acted on.
            pushNavigationViewModel.consumeTarget()
        }
    }

    // Box stacks its children in order, which lets the splash screen declared after NavHost draw
    // over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // Profiles is the root entry; because it has no previous entry, safePopBackStack never
        // pops it.
        NavHost(
            navController = navController,
            startDestination = OpDestination.Profiles,
        ) {
            // Entry hub; every callback pushes a new destination on top of Profiles.
            composable<OpDestination.Profiles> {
                ProfilesScreen(
                    onNavigateToAccount = { navController.navigate(OpDestination.Account) },
                    onNavigateToNotifications = { navController.navigate(OpDestination.NotificationCenter) },
                    onOpenPostsList = { profileId, profileLabel, platform ->
                        navController.navigate(OpDestination.PostsList(profileId, profileLabel, platform))
                    },
                    onOpenProject = { projectId, projectLabel ->
                        navController.navigate(OpDestination.Project(projectId, projectLabel))
                    },
                    onOpenPaymentAccess = { navController.navigate(OpDestination.PaymentAccess) },
                )
            }

            // A project is shown with the same PostsListScreen as a profile, identified by
            // projectId instead of a profile.
            composable<OpDestination.Project> { backStackEntry ->
                val project = backStackEntry.toRoute<OpDestination.Project>()
                // The route's numeric projectId is passed as a String; onOpenProjectSettings
                // converts its id back with toInt because ProjectSettings takes an Int. Profile
                // settings do nothing here, and the fourth argument of the initial-state callback
                // is ignored. bucketId becomes projectId through toIntOrNull, so "42" gives 42
                // while null or "abc" gives null.
                PostsListScreen(
                    profileLabel = project.projectLabel,
                    projectId = project.projectId.toString(),
                    onNavigateBack = { navController.safePopBackStack() },
                    onNavigateToPostDetail = { profileId, postId, platform ->
                        navController.navigate(OpDestination.PostDetail(profileId, postId, platform))
                    },
                    onNavigateToEditPost = { profileId, postId, platform ->
                        navController.navigate(OpDestination.Composer(profileId, platform, postId))
                    },
                    onNavigateToCreatePostForDestination = { profileId, postId, platform, destinationProfileIds ->
                        navController.navigate(
                            OpDestination.Composer(
                                profileId = profileId,
                                platform = platform,
                                cloneFromId = postId,
                                initialProfileIds = destinationProfileIds,
                            ),
                        )
                    },
                    onNavigateToCreatePostWithInitialState = { postTypeProfileKey, preferredPlatform, postType, _, initialProfileIds, bucketId ->
                        navController.navigate(
                            OpDestination.Composer(
                                profileId = postTypeProfileKey,
                                platform = preferredPlatform,
                                postType = postType.name,
                                initialProfileIds = initialProfileIds,
                                projectId = bucketId?.toIntOrNull(),
                            ),
                        )
                    },
                    onOpenProfileSettings = {},
                    onOpenProjectSettings = { projectId, projectLabel ->
                        navController.navigate(OpDestination.ProjectSettings(projectId = projectId.toInt(), projectLabel = projectLabel))
                    },
                    onOpenPaymentAccess = { navController.navigate(OpDestination.PaymentAccess) },
                )
            }

            // getStateFlow starts at false when the key has never been set, so Account only
            // refreshes after a child screen has raised the flag.
            composable<OpDestination.Account> { backStackEntry: NavBackStackEntry ->
                val shouldRefresh by backStackEntry.savedStateHandle
                    .getStateFlow(ACCOUNT_REFRESH_KEY, false)
                    .collectAsStateWithLifecycle()
                // onRefreshConsumed writes false back to the same entry, so one raised flag causes
                // one refresh.
                AccountScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                    onNavigateToDevSettings = { navController.navigate(OpDestination.DevSettings) },
                    onNavigateToSessions = { navController.navigate(OpDestination.Sessions) },
                    onNavigateToAccountTeam = { navController.navigate(OpDestination.AccountTeam) },
                    onNavigateToDeleteAccount = { navController.navigate(OpDestination.DeleteAccount) },
                    onNavigateToSupportChat = { navController.navigate(OpDestination.SupportChat) },
                    onNavigateToPaymentAccess = { navController.navigate(OpDestination.PaymentAccess) },
                    onNavigateToChangeEmail = { currentEmail ->
                        navController.navigate(OpDestination.ChangeEmail(currentEmail))
                    },
                    onNavigateToChangePassword = { requiresCurrentPassword ->
                        navController.navigate(OpDestination.ChangePassword(requiresCurrentPassword))
                    },
                    onNavigateToVerifyEmail = { pendingEmail ->
                        navController.navigate(OpDestination.VerifyEmail(pendingEmail))
                    },
                    shouldRefresh = shouldRefresh,
                    onRefreshConsumed = { backStackEntry.savedStateHandle.set(ACCOUNT_REFRESH_KEY, false) },
                )
            }

            // The flag must be set before popping: the entry below ChangeEmail is the one that
            // becomes current after the pop, and it is reached through previousBackStackEntry only
            // while ChangeEmail is still on top.
            composable<OpDestination.ChangeEmail> { backStackEntry: NavBackStackEntry ->
                val route = backStackEntry.toRoute<OpDestination.ChangeEmail>()
                ChangeEmailScreen(
                    currentEmail = route.currentEmail,
                    onNavigateBack = { navController.safePopBackStack() },
                    onEmailChanged = {
                        navController.previousBackStackEntry?.savedStateHandle?.set(ACCOUNT_REFRESH_KEY, true)
                        navController.safePopBackStack()
                    },
                )
            }

            // Same result handoff as ChangeEmail: mark the entry below for refresh, then pop back
            // to it.
            composable<OpDestination.ChangePassword> { backStackEntry: NavBackStackEntry ->
                val route = backStackEntry.toRoute<OpDestination.ChangePassword>()
                ChangePasswordScreen(
                    requiresCurrentPassword = route.requiresCurrentPassword,
                    onNavigateBack = { navController.safePopBackStack() },
                    onPasswordChanged = {
                        navController.previousBackStackEntry?.savedStateHandle?.set(ACCOUNT_REFRESH_KEY, true)
                        navController.safePopBackStack()
                    },
                )
            }

            // Same result handoff as ChangeEmail, triggered once the pending email is verified.
            composable<OpDestination.VerifyEmail> { backStackEntry: NavBackStackEntry ->
                val route = backStackEntry.toRoute<OpDestination.VerifyEmail>()
                VerifyEmailScreen(
                    email = route.email,
                    onNavigateBack = { navController.safePopBackStack() },
                    onEmailVerified = {
                        navController.previousBackStackEntry?.savedStateHandle?.set(ACCOUNT_REFRESH_KEY, true)
                        navController.safePopBackStack()
                    },
                )
            }

            // Plain leaf screen that only pops back.
            composable<OpDestination.SupportChat> {
                SupportChatScreen(
                    onBack = { navController.safePopBackStack() },
                )
            }

            // Entry point for payment; it hands the chosen URL to the web screen.
            composable<OpDestination.PaymentAccess> {
                PaymentAccessScreen(
                    onOpenWebView = { url ->
                        navController.navigate(OpDestination.Payment(url)) {
                            // popUpTo with inclusive removes PaymentAccess itself, so the stack
                            // Profiles, PaymentAccess becomes Profiles, Payment and back from the
                            // web screen skips the access screen.
                            popUpTo(OpDestination.PaymentAccess) { inclusive = true }
                        }
                    },
                    onBack = { navController.safePopBackStack() },
                )
            }

            // The URL travels as a route argument decoded by toRoute.
            composable<OpDestination.Payment> { backStackEntry ->
                val route = backStackEntry.toRoute<OpDestination.Payment>()
                // onExitApp only pops; if Payment were the sole entry, safePopBackStack would
                // return false and nothing would happen.
                PaymentWebScreen(
                    url = route.url,
                    onExitApp = { navController.safePopBackStack() },
                )
            }

            // Leaf screen; back pops to Account.
            composable<OpDestination.AccountTeam> {
                AccountTeamScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // Leaf screen opened from Profiles.
            composable<OpDestination.NotificationCenter> {
                NotificationCenterScreen(
                    onBack = { navController.safePopBackStack() },
                )
            }

            // Leaf screen opened from Account.
            composable<OpDestination.Sessions> {
                SessionsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // Back pops to Account; the onDeleted callback triggers no navigation.
            composable<OpDestination.DeleteAccount> {
                DeleteAccountScreen(
                    onBack = { navController.safePopBackStack() },
                    onDeleted = {},
                )
            }

            // Leaf screen opened from Account.
            composable<OpDestination.DevSettings> {
                DevSettingsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // A profile's post list, built from the route's profileId, profileLabel and platform.
            composable<OpDestination.PostsList> { backStackEntry: NavBackStackEntry ->
                val destination = backStackEntry.toRoute<OpDestination.PostsList>()
                // Observes the flag Composer raises after a save; it defaults to false when never
                // set.
                val shouldRefresh by backStackEntry.savedStateHandle
                    .getStateFlow(POSTS_LIST_REFRESH_KEY, false)
                    .collectAsStateWithLifecycle()
                // Unlike the Project destination, this list passes its profileLabel on to
                // PostDetail. Edit passes postId as Composer's third positional argument, while
                // clone passes it as cloneFromId, which is what Composer's onPostSaved branches
                // on. Profile settings take the label from the screen but profileId and platform
                // from the route, and project settings do nothing here.
                PostsListScreen(
                    profileId = destination.profileId,
                    profileLabel = destination.profileLabel,
                    platform = destination.platform,
                    onNavigateBack = { navController.safePopBackStack() },
                    onNavigateToPostDetail = { profileId, postId, platform ->
                        navController.navigate(OpDestination.PostDetail(profileId, postId, platform, destination.profileLabel))
                    },
                    onNavigateToEditPost = { profileId, postId, platform ->
                        navController.navigate(OpDestination.Composer(profileId, platform, postId))
                    },
                    onNavigateToCreatePostForDestination = { profileId, postId, platform, destinationProfileIds ->
                        navController.navigate(
                            OpDestination.Composer(
                                profileId = profileId,
                                platform = platform,
                                cloneFromId = postId,
                                initialProfileIds = destinationProfileIds,
                            ),
                        )
                    },
                    onNavigateToCreatePostWithInitialState = { postTypeProfileKey, preferredPlatform, postType, _, initialProfileIds, bucketId ->
                        navController.navigate(
                            OpDestination.Composer(
                                profileId = postTypeProfileKey,
                                platform = preferredPlatform,
                                postType = postType.name,
                                initialProfileIds = initialProfileIds,
                                projectId = bucketId?.toIntOrNull(),
                            ),
                        )
                    },
                    onOpenProfileSettings = { profileLabel ->
                        navController.navigate(
                            OpDestination.ProfileSettings(destination.profileId, profileLabel, destination.platform),
                        )
                    },
                    onOpenProjectSettings = { _, _ -> },
                    onOpenPaymentAccess = { navController.navigate(OpDestination.PaymentAccess) },
                    shouldRefresh = shouldRefresh,
                    onRefreshConsumed = { backStackEntry.savedStateHandle.set(POSTS_LIST_REFRESH_KEY, false) },
                )
            }

            // Edit and clone both reuse the route's own profileId, platform and postId, so this
            // detail screen never needs to ask its screen which post it shows.
            composable<OpDestination.PostDetail> { backStackEntry: NavBackStackEntry ->
                val destination = backStackEntry.toRoute<OpDestination.PostDetail>()
                // onClone forwards the destination profile ids the user chose as
                // initialProfileIds.
                PostDetailScreen(
                    onBack = { navController.safePopBackStack() },
                    onEdit = {
                        navController.navigate(
                            OpDestination.Composer(destination.profileId, destination.platform, destination.postId),
                        )
                    },
                    onClone = { destinationProfileIds ->
                        navController.navigate(
                            OpDestination.Composer(
                                profileId = destination.profileId,
                                platform = destination.platform,
                                cloneFromId = destination.postId,
                                initialProfileIds = destinationProfileIds,
                            ),
                        )
                    },
                    onOpenPayment = { navController.navigate(OpDestination.PaymentAccess) },
                )
            }

            // The route decides what a save does next: a clone with a returned id replaces its
            // source detail, and any other save pops back.
            composable<OpDestination.Composer> { backStackEntry: NavBackStackEntry ->
                val destination = backStackEntry.toRoute<OpDestination.Composer>()
                // A blank or null savedPostId counts as no id, so even a clone save without an id
                // takes the plain pop-back branch.
                ComposerScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                    onPostSaved = { savedPostId, savedProfileId, savedPlatform ->
                        val savedPostIdValue = savedPostId?.takeIf { it.isNotBlank() }

                        if (destination.cloneFromId != null && savedPostIdValue != null) {
                            // A saved clone replaces the source post detail with the new post's detail.
                            navController.safePopBackStack()
                            // After Composer is popped, the new top entry is decoded as a
                            // PostDetail; runCatching maps a decode failure, for example when the
                            // top is a PostsList, to null.
                            val sourceDetailRoute = runCatching {
                                navController.currentBackStackEntry?.toRoute<OpDestination.PostDetail>()
                            }.getOrNull()
                            // Example: stack PostsList, PostDetail(p1), Composer(clone p1) gives
                            // PostDetail(p1) on top after the first pop, so it matches and is
                            // popped too. If the clone started from the list, the top is
                            // PostsList, the route is null and nothing more is popped.
                            if (sourceDetailRoute?.postId == destination.cloneFromId) {
                                // Removes the source detail so that back from the new post's
                                // detail returns to the list rather than to the post it was cloned
                                // from.
                                navController.safePopBackStack()
                            }
                            // The flag goes on the current entry, not the previous one, because
                            // Composer and possibly the source detail have already been popped,
                            // leaving the list on top.
                            navController.currentBackStackEntry
                                ?.savedStateHandle
                                ?.set(POSTS_LIST_REFRESH_KEY, true)
                            // Fallback order: the profile the save reports, then the first chosen
                            // destination profile, then the route's profileId.
                            val resolvedProfileId = savedProfileId
                                ?: destination.initialProfileIds?.firstOrNull()
                                ?: destination.profileId
                            // Pushed on top of the list, so back from the new post's detail lands
                            // on the refreshed list.
                            navController.navigate(
                                OpDestination.PostDetail(
                                    profileId = resolvedProfileId,
                                    postId = savedPostIdValue,
                                    platform = savedPlatform ?: destination.platform,
                                ),
                            )
                        } else {
                            // Edits, new posts and clones without a returned id mark the entry
                            // below Composer; this must happen before the pop, which changes what
                            // previousBackStackEntry points at.
                            navController.previousBackStackEntry
                                ?.savedStateHandle
                                ?.set(POSTS_LIST_REFRESH_KEY, true)
                            // Returns to whichever screen opened Composer.
                            navController.safePopBackStack()
                        }
                    },
                    onNavigateToHashtags = {
                        navController.navigate(OpDestination.Hashtags(destination.profileId))
                    },
                )
            }

            // Every sub-screen is keyed by the route's profileId; the label and platform in the
            // route are not forwarded.
            composable<OpDestination.ProfileSettings> { backStackEntry: NavBackStackEntry ->
                val destination = backStackEntry.toRoute<OpDestination.ProfileSettings>()
                ProfileSettingsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                    onNavigateToHashtags = {
                        navController.navigate(OpDestination.Hashtags(destination.profileId))
                    },
                    onNavigateToPlannerSettings = {
                        navController.navigate(OpDestination.PlannerSettings(destination.profileId))
                    },
                    onNavigateToTeam = {
                        navController.navigate(OpDestination.Team(destination.profileId))
                    },
                    onNavigateToApprovalSettings = {
                        navController.navigate(OpDestination.ApprovalSettings(destination.profileId))
                    },
                )
            }

            // The group route carries profileId together with the selected group's id and name.
            composable<OpDestination.Hashtags> { backStackEntry: NavBackStackEntry ->
                val destination = backStackEntry.toRoute<OpDestination.Hashtags>()
                // The name is passed as groupTitle, so the group screen's title comes from the
                // route.
                HashtagsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                    onNavigateToHashtagGroup = { groupId, groupName ->
                        navController.navigate(OpDestination.HashtagGroupDetail(
                            profileId = destination.profileId,
                            groupId = groupId,
                            groupTitle = groupName,
                        ))
                    },
                )
            }

            // Leaf screen; back returns to the hashtag list.
            composable<OpDestination.HashtagGroupDetail> {
                HashtagGroupDetailScreen(
                    onBack = { navController.safePopBackStack() },
                )
            }

            // Profile-scoped planner settings, opened from ProfileSettings.
            composable<OpDestination.PlannerSettings> {
                PlannerSettingsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // Profile-scoped team screen, opened from ProfileSettings.
            composable<OpDestination.Team> {
                TeamScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // Profile-scoped approval settings, opened from ProfileSettings.
            composable<OpDestination.ApprovalSettings> {
                ApprovalSettingsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // The project counterpart of ProfileSettings; each sub-screen route carries the
            // route's projectId.
            composable<OpDestination.ProjectSettings> { backStackEntry: NavBackStackEntry ->
                val destination = backStackEntry.toRoute<OpDestination.ProjectSettings>()
                ProjectSettingsScreen(
                    projectLabel = destination.projectLabel,
                    onNavigateBack = { navController.safePopBackStack() },
                    onNavigateToProjectTeam = {
                        navController.navigate(OpDestination.ProjectTeam(destination.projectId))
                    },
                    onNavigateToProjectApprovalSettings = {
                        navController.navigate(OpDestination.ProjectApprovalSettings(destination.projectId))
                    },
                    onNavigateToProjectPlannerSettings = {
                        navController.navigate(OpDestination.ProjectPlannerSettings(destination.projectId))
                    },
                )
            }

            // Project-scoped planner settings, a different screen from the profile version.
            composable<OpDestination.ProjectPlannerSettings> {
                ProjectPlannerSettingsScreen(
                    onBack = { navController.safePopBackStack() },
                )
            }

            // The same TeamScreen as the Team destination, reached through a route that carries
            // projectId instead of profileId.
            composable<OpDestination.ProjectTeam> {
                TeamScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

            // The same ApprovalSettingsScreen as the profile version, reached through a route that
            // carries projectId.
            composable<OpDestination.ProjectApprovalSettings> {
                ApprovalSettingsScreen(
                    onNavigateBack = { navController.safePopBackStack() },
                )
            }

        }

        // Drawn after NavHost inside the Box, so while push resolution runs it covers the graph
        // without removing it from composition.
        if (isResolvingPush) {
            TalraVexSplashScreen()
        }
    }
}

/**
 * Returns false without popping when the current entry has no entry below it, so the root is never
 * popped. Example: with the stack [Profiles] it returns false and leaves it as is; with [Profiles,
 * Account] it pops Account and returns the result of popBackStack.
 */
private fun NavController.safePopBackStack(): Boolean {
    if (previousBackStackEntry == null) {
        return false
    }
    return popBackStack()
}
