/*
 * Wired to an EditText with the item-selected listener as owner; the hooks before and during a
 * change do nothing, and after every edit the whole current text, an empty string once cleared, is
 * copied through owner.fragment.
 */
package com.braneza.umanto.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the fragment's selectedText equal to what is typed into the editable option.
 */
class ReasonTextWatcher implements TextWatcher {
	final AfterSalesItemSelectedListener owner;
	final EditText editText;

	ReasonTextWatcher(AfterSalesItemSelectedListener owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.fragment.selectedText = s.toString();
	}
}
