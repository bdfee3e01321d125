/*
 * Turns a patch-check response and the client's request into either a PatchAction or a
 * HotplugError. decide tests hasUpdate, then forceDowngrade, then forceUpdate, and otherwise plans
 * a patch update. Each branch that needs a package sends it through verifyUpdatePackage, whose
 * raise ends the either block early with a Left. A package whose resourceKey differs from the
 * request's matching key is treated as absent. Version strings are split into numeric major, minor
 * and patch parts and compared part by part.
 */
package com.yy.myuko.business.hotplug.core

import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchCheckResponse
import com.yy.myuko.business.hotplug.model.UpdatePackage

/** 服务端热更新决策策略，封装各种 check 结果 → PatchAction 的映射逻辑。 */
class HotplugDecisionPolicy {

  /**
   * Used only for ordering, so different strings can map to equal parts: "1.2" and "1.2.0" compare
   * as equal, and a base update between them is blocked.
   */
  data class SemverParts(val major: Int, val minor: Int, val patch: Int)

  /** 裁决主入口：根据最新 check 响应判定下一步动作。 */
  @Suppress("CyclomaticComplexity")
  fun decide(
    request: PatchCheckRequest,
    response: PatchCheckResponse,
  ): Either<HotplugError, PatchAction> = either {
    /**
     * Branch order decides ties: hasUpdate false wins over both force flags, and when
     * forceDowngrade and forceUpdate are both set, the downgrade path is taken. The final patch
     * branch passes checkDowngrade = false, so an older patch version is accepted.
     */
    when {
      !response.hasUpdate -> PatchAction.NoUpdate

      response.forceDowngrade -> decideForceDowngrade(request, response)

      // The base package must be strictly newer than the installed base: current "1.2.3" and
      // target "1.2.3" raise DowngradeOrEqualBlocked, while target "1.2.4" passes.
      response.forceUpdate -> PatchAction.BaseApkUpdate(
        taskId = response.taskId,
        updateDesc = response.updateDesc,
        upgradePackage = verifyUpdatePackage(
          name = "基础包",
          response = response,
          currentVersion = request.baseVersion,
          updatePackage = response.upgrade
            .takeIf { it?.resourceKey == request.baseResourceKey },
          checkDowngrade = true,
        ),
      )

      else -> PatchAction.PatchUpdate(
        taskId = response.taskId,
        fallbackDepth = response.fallbackDepth,
        updateDesc = response.updateDesc,
        installTimeout = response.installTimeout,
        patchPackage = verifyUpdatePackage(
          name = "补丁包",
          response = response,
          currentVersion = request.patchVersion,
          updatePackage = response.patch
            .takeIf { it?.resourceKey == request.patchResourceKey },
          checkDowngrade = false,
        ),
      )
    }
  }

  /**
   * 手动触发时的最小裁决逻辑：只处理 NoUpdate 和 BaseApkUpdate。
   * 服务端有新基包 → BaseApkUpdate，否则 → NoUpdate。
   */
  fun decideManualBase(
    request: PatchCheckRequest,
    response: PatchCheckResponse,
  ): Either<HotplugError, PatchAction> = either {
    when {
      !response.hasUpdate -> PatchAction.NoUpdate
      else -> {
        // Unlike decide, nothing is raised here, so the result is never a Left. A key mismatch or
        // a target that is not newer leaves null and gives NoUpdate. A null version on either side
        // is not treated as a downgrade, so the package is kept.
        val upgrade = response.upgrade
          ?.takeIf { it.resourceKey == request.baseResourceKey }
          ?.takeIf { !isDowngradeOrEqual(request.baseVersion, it.version) }

        if (upgrade != null) {
          PatchAction.BaseApkUpdate(
            taskId = response.taskId,
            updateDesc = response.updateDesc,
            upgradePackage = upgrade,
          )
        } else {
          PatchAction.NoUpdate
        }
      }
    }
  }

  // ──────────────────────────────────────────────────────────
  // 反向降级
  // ──────────────────────────────────────────────────────────

  private fun Raise<HotplugError>.decideForceDowngrade(
    request: PatchCheckRequest,
    response: PatchCheckResponse,
  ): PatchAction =
    response.patch
      ?.let { patch ->
        // 补丁存在但资源 key 不匹配时按无可下发处理
        val verifiedPatch = verifyUpdatePackage(
          name = "反向降级补丁包",
          response = response,
          currentVersion = request.patchVersion,
          updatePackage = patch.takeIf { it.resourceKey == request.patchResourceKey },
          checkDowngrade = false,
        )
        // Only a null patch falls through to RevokePatch. A patch with a mismatched key raises
        // NoDistributablePackage instead. No downgrade check runs here, so an older patch version
        // is delivered.
        PatchAction.PatchUpdate(
          taskId = response.taskId,
          fallbackDepth = response.fallbackDepth,
          updateDesc = response.updateDesc,
          installTimeout = response.installTimeout,
          patchPackage = verifiedPatch,
        )
      }
      ?: PatchAction.RevokePatch(
        taskId = response.taskId,
        fallbackDepth = response.fallbackDepth,
        updateDesc = response.updateDesc,
      )

  // ──────────────────────────────────────────────────────────
  // 版本校验
  // ──────────────────────────────────────────────────────────

  fun Raise<HotplugError>.verifyUpdatePackage(
    name: String,
    response: PatchCheckResponse,
    currentVersion: String?,
    updatePackage: UpdatePackage?,
    checkDowngrade: Boolean,
  ): UpdatePackage {
    // The message embeds the whole response through its toString, so the failed check can be
    // traced back to the server data.
    if (updatePackage == null) {
      raise(
        HotplugError.NoDistributablePackage(
          buildString {
            append("服务端声明有更新但无可下发")
            append(name)
            append("信息，请检查服务端配置：")
            append("response=")
            append(response)
          },
        ),
      )
    }

    val targetVersion = updatePackage.version
    // The check is skipped when currentVersion or targetVersion is null, because
    // isDowngradeOrEqual returns false in that case.
    if (checkDowngrade && isDowngradeOrEqual(currentVersion, targetVersion)) {
      raise(
        HotplugError.DowngradeOrEqualBlocked(
          message = buildString {
            append(name)
            append("触发防降级校验：currentVersion>=targetVersion；")
            append("currentVersion=")
            append(currentVersion)
            append(", targetVersion=")
            append(targetVersion)
          },
        ),
      )
    }

    return updatePackage
  }

  /**
   * Returns true when current is greater than or equal to target. Unknown versions on either side
   * never block.
   */
  private fun isDowngradeOrEqual(currentVersion: String?, targetVersion: String?): Boolean =
    currentVersion != null &&
      targetVersion != null &&
      compareSemver(currentVersion, targetVersion) >= 0

  @Suppress("MagicNumber", "CyclomaticComplexity")
  private fun compareSemver(a: String, b: String): Int {
    val av = parseSemver(a)
    val bv = parseSemver(b)
    // The comparison is numeric, part by part: "1.10.0" against "1.9.9" gives minor 10 > 9, so the
    // result is positive, where a plain string compare would rank it lower.
    return when {
      av.major != bv.major -> av.major.compareTo(bv.major)
      av.minor != bv.minor -> av.minor.compareTo(bv.minor)
      else -> av.patch.compareTo(bv.patch)
    }
  }

  @Suppress("MagicNumber")
  private fun parseSemver(version: String): SemverParts {
    // Only a lowercase "v" prefix and anything from the first "-" on are stripped. A part that is
    // not a number or is missing becomes 0: "v1.2.3-beta" parses as 1.2.3, and "2" as 2.0.0.
    val normalized = version.trim()
      .removePrefix("v")
      .substringBefore('-')
    val parts = normalized.split('.')
    return SemverParts(
      major = parts.getOrNull(0)?.toIntOrNull() ?: 0,
      minor = parts.getOrNull(1)?.toIntOrNull() ?: 0,
      patch = parts.getOrNull(2)?.toIntOrNull() ?: 0,
    )
  }

}
