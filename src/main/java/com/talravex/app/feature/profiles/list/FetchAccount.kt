/*
 * Returns the account repository's ApiResult unchanged; being private, it is callable only within
 * this file.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.account.data.dto.AccountOverviewDto

private suspend fun ProfilesViewModel.fetchAccount(): ApiResult<AccountOverviewDto> = accountRepository.getAccount()
