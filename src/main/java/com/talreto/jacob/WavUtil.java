/*
 * Single helper that packs four-character tags into ints so tags can be compared as numbers; a
 * string of any other length throws.
 */
package com.talreto.jacob;

/**
 * Four-character codes as ints.
 */
final class WavUtil {

  /**
   * Packs four ASCII characters into an int, the first in the high byte: the same int that reading
   * those four bytes big-endian gives.
   */
  public static int toIntegerCode(String fourChars) {
    if (fourChars.length() != 4) {
      throw new IllegalArgumentException("Not four characters: " + fourChars);
    }
    int code = 0;
    for (int i = 0; i < 4; i++) {
      // Example: "abcd" gives 0x61626364. Each char keeps only its low byte.
      code = (code << 8) | (fourChars.charAt(i) & 0xFF);
    }
    return code;
  }

}
