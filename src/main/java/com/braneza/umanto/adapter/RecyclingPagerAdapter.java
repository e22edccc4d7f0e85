package com.braneza.umanto.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wrapper pour PagerAdapter qui recycle les vues.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final ViewRecycler recycleBin;

	/**
	 * Each adapter gets its own recycler.
	 */
	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	RecyclingPagerAdapter(ViewRecycler viewRecycler) {
		recycleBin = viewRecycler;
		// This runs in the superclass constructor, before subclass fields are set. An override of
		// getViewTypeCount must therefore return a value that does not depend on those fields.
		recycleBin.setViewTypeCount(getViewTypeCount());
	}

	/**
	 * Spécifie le nombre de types de vues qu'on peut recycler.
	 */
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Spécifie le type de vues qu'on peut recycler.
	 * 
	 * <p>
	 * Ce type doit être inférieur à la valeur retournée par {@link #getViewTypeCount()}.
	 * La valeur -1 désactive le recyclage pour cette position.
	 * 
	 * @param position
	 *            position de l'item dont ont veut savoir le type de vue.
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Obtient un élément de la vue associé à la position spécifiée.
	 * 
	 * @param position
	 *            position de l'item dont on veut obtenir la vue.
	 * @param convertView
	 *            L'ancienne vue à recycler.
	 * @param container
	 *            le container du ViewPage.
	 * @return La vue correspondant à la position spécifiée.
	 */
	public abstract View getView(int position, View convertView, ViewGroup container);

	/**
	 * Retire la vue du container et la place dans la recycle bin.
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		int type = getItemViewType(position);
		// With a type of -1, the view is only removed and is never kept for reuse.
		if (type != -1) {
			recycleBin.addScrapView(view, position, type);
		}
	}

	/**
	 * Instancie la vue pour la position, en réutilisant une vue de la recycle bin si possible.
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = null;

		int type = getItemViewType(position);
		view = type != -1 ? recycleBin.getScrapView(position, type) : null;

		// convertView is null when recycling is disabled or no scrap view is available. getView
		// must then create a new view.
		view = getView(position, view, container);
		container.addView(view);

		return view;
	}

	/**
	 * Vérifie si la vue spécifiée est associée à l'objet spécifique.
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough.
		return view == object;
	}

	/**
	 * Recycle les vues actives puis signale que les données ont été changées.
	 */
	@Override
	public void notifyDataSetChanged() {
		recycleBin.scrapActiveViews();
		super.notifyDataSetChanged();
	}
}
