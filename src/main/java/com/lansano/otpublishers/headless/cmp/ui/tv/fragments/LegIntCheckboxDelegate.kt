package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A custom accessibility delegate for handling legitimate interest-related UI elements
 * within the SDK list under PreferenceCenter Fragment.
 *
 * This class allows screen reader users to interact with the Legitimate Interest checkbox
 * by providing accessibility information and handling click actions to toggle
 * the legitimate interest state.
 *
 * @param owner The [PreferenceCenterFragment] that contains the legitimate interest UI elements.
 */
class LegIntCheckboxDelegate(private val owner: PreferenceCenterFragment) : AccessibilityDelegate() {
  override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      // Mirroring legIntCheckbox as a checkable CheckBox lets screen readers announce its state on
      // whatever view hosts this delegate.
      info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
      info.isCheckable = true
      info.className = "android.widget.CheckBox"
      info.isChecked = owner.legIntCheckbox.isChecked
  }

  override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
      // With no host context the toggle is skipped and the default handling applies.
      owner.hostContext?.let {
          val accessibilityManager =
              it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
          // Amazon TV devices keep the default handling
          if (accessibilityManager.isEnabled && !(it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).let { modeManager ->
                  modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION && Build.MANUFACTURER.equals(
                      "Amazon",
                      ignoreCase = true
                  )
              } &&
              action == AccessibilityNodeInfo.ACTION_CLICK
          ) {
              // The changed flag is set before flipping, so state listeners already see the
              // pending legitimate interest change.
              owner.legIntChanged = true
              owner.legIntCheckbox.isChecked = !owner.legIntCheckbox.isChecked
              return true
          }
      }
      return super.performAccessibilityAction(host, action, args)
  }
}
