/*
 * Creates, edits and deletes CMP type mappings. createMapping opens the CMPTypeMappings list,
 * checks that the create form carries default types such as VARCHAR(4000), and posts the new
 * mapping. openMapping expands the list in the tree when it is collapsed and opens a mapping's
 * page. Row indices are cut out of the pages by string searches, not parsed markup.
 */
package com.obnefen.eas.management3.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * CMP type mappings: create from the list with the default type map, edit a row and save, delete
 * from the list and from the mapping's page.
 */
public class CMPTypeMappingsIT {

	private final ConsoleSession console = new ConsoleSession();

	private String createMapping(String name) throws Exception {
		console.page("CMPTypeMappings");
		String nodeId = console.nodeId("CMPTypeMappings");
		String page = console.post("jdbccmptypemappings.do", "nodeId", nodeId, "event", "create");
		// The whole page is the failure message.
		assertTrue(page, page.contains("value=\"VARCHAR(4000)\""));
		assertTrue(page.contains("value=\"SUBSTRING (?1, ?2, ?3)\""));
		// Only name and description are posted; the type rows are not.
		return console.post("jdbccmptypemapping.do", "nodeId", nodeId, "newState", "create", "event", "create", "name", name, "description", "d");
	}

	private String openMapping(String name) throws Exception {
		// When the list is expanded, the tree shows "[-]" before the link to
		// jdbccmptypemappings.do; toggling only otherwise keeps it open.
		if (!console.get("tree").contains(">[-]</a> <a class=\"node\" href=\"/jdbccmptypemappings.do"))
			console.toggle("CMPTypeMappings");
		return console.page(name);
	}

	@Test
	public void createsAMappingAndSavesAnEditedType() throws Exception {
		String list = createMapping("saveMap");
		assertTrue(list, list.contains(">saveMap</a>"));
		String page = openMapping("saveMap");
		// Cuts the page just before the java.lang.String type input; the last "type[" in that part
		// starts its row's index. From name="type[4].type", 4 is taken, the +5 skipping "type[".
		String row = page.substring(0, page.indexOf("value=\"java.lang.String\""));
		String index = row.substring(row.lastIndexOf("type[") + 5, row.lastIndexOf("].type"));
		console.post("jdbccmptypemapping.do", "nodeId", console.nodeId("saveMap"), "newState", "edit", "event", "save", "name", "saveMap",
				"description", "edited", "type[" + index + "].value", "VARCHAR(200)");
		page = openMapping("saveMap");
		assertEquals("edited", ConsoleSession.value(page, "description"));
		assertEquals("VARCHAR(200)", ConsoleSession.value(page, "type[" + index + "].value"));
		// After the save, the page must show VARCHAR(4000) nowhere.
		assertFalse(page.contains("VARCHAR(4000)"));
	}

	@Test
	public void deletesMappingsFromTheListAndFromTheirPage() throws Exception {
		createMapping("delMapA");
		String list = createMapping("delMapB");
		String row = list.substring(0, list.indexOf(">delMapA</a>"));
		// The +19 skips "list.deleteElement[". The index ends at the ]" value="true" of the last
		// box before delMapA's link.
		String index = row.substring(row.lastIndexOf("list.deleteElement[") + 19, row.lastIndexOf("]\" value=\"true\""));
		list = console.post("jdbccmptypemappings.do", "nodeId", console.nodeId("CMPTypeMappings"), "event", "delete",
				"list.deleteElement[" + index + "]", "true");
		assertFalse(list.contains(">delMapA</a>"));
		openMapping("delMapB");
		// A delete from the mapping's page with newState edit answers with the list.
		list = console.post("jdbccmptypemapping.do", "nodeId", console.nodeId("delMapB"), "newState", "edit", "event", "delete", "name", "delMapB");
		assertFalse(list.contains(">delMapB</a></td>"));
	}
}
