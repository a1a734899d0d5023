package app.profile

import kotlinx.serialization.Serializable

/**
 * The avatar the user picked and its colours (ARGB), as kept per user in the app settings under
 * "<userId>_profileAvatarStyle".
 */
@Serializable
class AvatarStyle {
    var avatar: Int = 0
    var backgroundColor: Int = 0
    var foregroundColor: Int = 0
}
