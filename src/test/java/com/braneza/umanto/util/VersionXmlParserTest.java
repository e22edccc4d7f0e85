package com.braneza.umanto.util;

import static org.junit.Assert.assertEquals;

import com.braneza.umanto.protocol.PhotoUrls;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionXmlParserTest {
	@Test
	public void readsTheUpdateDescriptorIntoItsFields() throws Exception {
		String xml = "<update><version>2</version><description>fixes</description>"
				+ "<apkurl>http://127.0.0.1/app.apk</apkurl><must>0</must></update>";
		PhotoUrls info = VersionXmlParser.parseVersionInfo(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals("2", info.getThumb());
		assertEquals("http://127.0.0.1/app.apk", info.getSmall());
		assertEquals("0", info.getBig());
	}
}
