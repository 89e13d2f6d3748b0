/*
 * Binds the dialog's single edit-text field by id and clears it on unbind. A missing or wrongly
 * typed view throws during binding, and a second unbind() throws IllegalStateException.
 */
package com.zenvafen.musicconverter.home.android;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zenvafen.musicconverter.R;

public class CreateFolderDialog_ViewBinding implements Unbinder {
  private CreateFolderDialog target;

  public CreateFolderDialog_ViewBinding(CreateFolderDialog target, View source) {
    this.target = target;

    target.materialEditText = Utils.findRequiredViewAsType(source, R.id.enter_folder_name_edit_text, "field 'materialEditText'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    CreateFolderDialog target = this.target;
    // Since target is nulled just below, any later unbind() fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialEditText = null;
  }
}
