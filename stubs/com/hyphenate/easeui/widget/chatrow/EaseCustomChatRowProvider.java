/* Stand-in for EaseUI's EaseCustomChatRowProvider (Hyphenate UI kit, not served by any registry):
 * what EaseChatFragmentHelper.onSetCustomChatRowProvider returns. The app only returns null, so
 * it declares nothing and EaseChatFragment draws every row itself. */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
