/*
 * Builds nested maps with section and passes them to the parsing calls, then checks the values
 * read back. One test expects 5, the AND section's mr, rather than common's 7, and 30000 from mw
 * 30; the other expects rejected maps to leave the earlier result in place.
 */
package com.inmobi.a.a.e.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ConfigReaderTest {

	private static Map section(Object... keysAndValues) {
		Map map = new HashMap();
		// Keys and values alternate, so an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void aFetchedConfigMergesItsAndroidAndCommonSections() {
		assertTrue(new e().a(section("AND", section("mr", 5), "common", section("mr", 7, "mw", 30))));
		c limits = d.a().h();
		assertEquals(5, limits.b());
		assertEquals(30000, limits.a());
	}

	@Test
	public void aConfigThatFailsToParseKeepsThePreviousOne() {
		assertTrue(d.b(section("common", section("mr", 3, "mw", 4))));
		a_2 previous = d.a();
		assertFalse(d.b(section("AND", section("mr", 8), "common", section("mw", -1))));
		assertFalse(d.b(section("AND", section("mw", 9))));
		assertSame(previous, d.a());
		assertEquals(3, d.a().h().b());
		assertEquals(4000, d.a().h().a());
	}
}
