/*
 * Drives the statistics configuration page as a Struts action whose public methods take the
 * standard mapping, form, request and response arguments. init puts a one-item navigation bar in
 * the session and resets the ConfigForm. It then loads the configurations for the session's domain
 * and server, falling back to Util values. The entry named "all" is lifted into the form's global
 * fields, and the remaining entries go to setConfigList. save validates the form and sends either
 * one global interval/history pair or the per-module list to the facade.
 */
package com.obnefen.eas.management3.struts.console;

import com.obnefen.eas.management3.NavigationBarItem;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.util.Util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
	This action handles loading and saving of the statistics module configuration.
*/

public class ConfigAction extends ManagementAction {
	
	static final Category log = Category.getInstance(ConfigAction.class);
	
	/**
		Loads the information the JSPs needs.
	*/
	
	public ActionForward init(ActionMapping mapping, ActionForm form, 
							  HttpServletRequest request, HttpServletResponse response)
								throws Exception {

		HttpSession session = request.getSession();
		
		// The bar holds a single item with no link, and it replaces any bar already stored under
		// "navigation.bar.data" in the session.
		LinkedList ll = new LinkedList();
		NavigationBarItem nbi = new NavigationBarItem(); 
		nbi.setText("Config");
		nbi.setLink(null);
		ll.addFirst(nbi);
		session.setAttribute("navigation.bar.data", ll);
		
		ConfigForm configForm = (ConfigForm)form;
		
		// This must run before setConfigList below, because setConfigList keeps only names already
		// present in the map that init fills.
		configForm.init();

		ManagementFacade facade = getManagementFacade();
		 String domainName = (String)session.getAttribute("domainName");
	   	 String serverName = (String)session.getAttribute("serverName");
	   	// A value in the session wins, and Util supplies one only when the attribute is absent.
	   	if(domainName == null)
	   		domainName = Util.getDomainName();
	   	if(serverName == null)
	   		serverName = Util.getServerName();
    	 
		List configurations = facade.getStatisticsConfigurations(domainName, serverName);
		Iterator iter = configurations.iterator();
		
		StatsConfigDescription allCD = null; 
		while(iter.hasNext()){
			StatsConfigDescription cd = (StatsConfigDescription)iter.next();
			// If several entries are named "all", each one overwrites the form fields, and allCD
			// keeps the last of them.
			if("all".equals(cd.getName())){
				configForm.setEnableAll(true);
				configForm.setIntervalAll(cd.getInterval());
				configForm.setHistoryAll(cd.getHistory());
				allCD = cd;
			}
		}
		// Removing after the loop rather than inside it keeps the iterator from failing with a
		// ConcurrentModificationException.
		if(allCD != null){
			configurations.remove(allCD);
		}
		
		configForm.setConfigList(configurations);
		
		return mapping.findForward("success");
	}
	
	/**
	    Saves the statistics configuration from the form.
	*/
	
	public ActionForward save(ActionMapping mapping, ActionForm form, 
							  HttpServletRequest request, HttpServletResponse response)
								throws Exception {
		ConfigForm configForm = (ConfigForm)form;
		
		if( !validate(configForm, mapping, request) ) {
			return new ActionForward(mapping.getInput());
		}
		
		ManagementFacade facade = getManagementFacade();
		
		HttpSession session = request.getSession();
		 String domainName = (String)session.getAttribute("domainName");
	   	 String serverName = (String)session.getAttribute("serverName");
	   	if(domainName == null)
	   		domainName = Util.getDomainName();
	   	if(serverName == null)
	   		serverName = Util.getServerName();
		
    	 // When enableAll is set, the per-module list in the form is not sent at all.
    	 if(configForm.isEnableAll()){
    		 facade.enableAllStatistics(domainName, serverName,  configForm.getIntervalAll(), configForm.getHistoryAll());
    	 }
    	 else{
    		 facade.enableStatistics(domainName, serverName, configForm.getConfigList()); 
    	 }
    	 return mapping.findForward("success");
	}
	
	public ActionForward enableAllChanged(ActionMapping mapping, ActionForm form, 
										  HttpServletRequest request, HttpServletResponse response)
											throws Exception {
		// This changes nothing and redisplays the page with the form as it was submitted.
		return mapping.findForward("success");
	}
	
}
