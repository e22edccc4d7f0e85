/*
 * Empty request model for the home data call, mapped to its own ActiveAndroid table.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Table;

@Table(name = "homedataRequest")
public class homedataRequest extends Model{
	
}
