/*
 * Wire enum of content opening modes; only WEBVIEW, encoded as 0, is defined.
 */
package com.ixtavio.mobad.contentad.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 内容打开方式
 */
public enum SurfingType implements WireEnum {
  WEBVIEW(0);

  public static final ProtoAdapter<SurfingType> ADAPTER = ProtoAdapter.newEnumAdapter(SurfingType.class);

  private final int value;

  SurfingType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SurfingType fromValue(int value) {
    // Any other number maps to null, which callers must handle.
    switch (value) {
      case 0: return WEBVIEW;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
