package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

/**
 * A region (country, province, city or district) of the local region database.
 */
@Table(name = "REGIONS")
public class REGIONS extends Model {
	@Column(name = "id")
	public String id;

	@Column(name = "name")
	public String name;
}
