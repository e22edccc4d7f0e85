package com.braneza.umanto.api;

import com.braneza.umanto.protocol.GOODS;
import com.braneza.umanto.protocol.SPECIFICATION;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;

import java.util.ArrayList;
import java.util.List;

/**
 * What the goods detail is about to put into the cart: the goods, the chosen specification values
 * (one per specification) and the quantity. Kept in the process, never sent on its own.
 */
public class CartHolder {
	private static CartHolder instance;

	public GOODS goods;

	public List selectedSpecs = new ArrayList();

	public int goodsQuantity = 1;

	public static CartHolder getInstance() {
		if (instance == null) {
			instance = new CartHolder();
		}
		return instance;
	}

	/**
	 * Selects the value, replacing the value chosen before for the same specification of goods.
	 */
	public void addSpecification(SPECIFICATION_VALUE value) {
		SPECIFICATION specification = findSpecification(value);
		for (int i = selectedSpecs.size() - 1; i >= 0; i--) {
			SPECIFICATION_VALUE selected = (SPECIFICATION_VALUE) selectedSpecs.get(i);
			if (selected.id.equals(value.id) || (specification != null && specification == findSpecification(selected))) {
				selectedSpecs.remove(i);
			}
		}
		selectedSpecs.add(value);
	}

	public void removeSpecification(int specId) {
		for (int i = selectedSpecs.size() - 1; i >= 0; i--) {
			if (Integer.parseInt(((SPECIFICATION_VALUE) selectedSpecs.get(i)).id) == specId) {
				selectedSpecs.remove(i);
			}
		}
	}

	public boolean containsSpecification(int specId) {
		for (int i = 0; i < selectedSpecs.size(); i++) {
			if (Integer.parseInt(((SPECIFICATION_VALUE) selectedSpecs.get(i)).id) == specId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when a value of the specification with this name is selected.
	 */
	public boolean hasSpecification(String name) {
		for (int i = 0; i < selectedSpecs.size(); i++) {
			SPECIFICATION specification = findSpecification((SPECIFICATION_VALUE) selectedSpecs.get(i));
			if (specification != null && specification.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public void clear() {
		goods = null;
		selectedSpecs.clear();
		goodsQuantity = 1;
	}

	/**
	 * The specification of goods that offers this value, or null when there is none.
	 */
	private SPECIFICATION findSpecification(SPECIFICATION_VALUE value) {
		if (goods == null) {
			return null;
		}
		for (int i = 0; i < goods.specification.size(); i++) {
			SPECIFICATION specification = goods.specification.get(i);
			for (int j = 0; j < specification.values.size(); j++) {
				if (specification.values.get(j).id.equals(value.id)) {
					return specification;
				}
			}
		}
		return null;
	}
}
