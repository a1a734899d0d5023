/*
 * Maps ReferralCardType ordinals to numbers: INVITE_FRIENDS to 1, ALL_REWARDS_ACHIEVED to 2,
 * CAMPAIGN_EXPIRED to 3. Every other constant stays 0.
 */
package app.rewards.ui;

import com.app.tgtg.model.remote.profile.response.ReferralCardType;

public abstract class ReferralCardTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ReferralCardType.values().length];
      // Each entry has its own try. If a constant is missing at run time, only its slot stays 0.
      try {
         mapping[ReferralCardType.INVITE_FRIENDS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ReferralCardType.ALL_REWARDS_ACHIEVED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ReferralCardType.CAMPAIGN_EXPIRED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
