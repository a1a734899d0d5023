/*
 * Value type holding intervals, frequency and intensity, with equality, hashing and text all built
 * from those three ints.
 */
package app.ui.compose;

import text.ComposableDecorators;

public final class MarkerHapticWave {
   public final int frequency;
   public final int intensity;
   public final int intervals;

   public MarkerHapticWave(int intervals, int frequency, int intensity) {
      this.intervals = intervals;
      this.frequency = frequency;
      this.intensity = intensity;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MarkerHapticWave)) {
         return false;
      } else {
         MarkerHapticWave wave = (MarkerHapticWave)other;
         if (this.intervals != wave.intervals) {
            return false;
         } else if (this.frequency != wave.frequency) {
            return false;
         } else {
            // Fields are compared in the same order the constructor takes them, stopping at the
            // first mismatch.
            return this.intensity == wave.intensity;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses multiplier 31 in constructor order; for example intervals 1, frequency 2, intensity 3
      // gives (1 * 31 + 2) * 31 + 3 = 1026, and large values wrap in int arithmetic.
      return (this.intervals * 31 + this.frequency) * 31 + this.intensity;
   }

   @Override
   public final String toString() {
      // The text begins with the label LottieMarkerHapticWave( rather than the class's own name;
      // intensity and the closing parenthesis are passed to appendAndBuild.
      return ComposableDecorators.appendAndBuild(new StringBuilder("LottieMarkerHapticWave(intervals=").append(this.intervals)
            .append(", frequency=").append(this.frequency).append(", intensity="), this.intensity, ")");
   }
}
