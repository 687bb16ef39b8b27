/*
 * Backs the statistics configuration page with one StatsConfigDescription per known module, kept
 * by name in configMap, plus global enable, interval and history fields. init resets everything to
 * defaults, and setConfigList merges incoming descriptions over them. The config list exposed to
 * the page is always rebuilt from the map values, so its order follows HashMap iteration.
 */
package com.obnefen.eas.management3.struts.console;

import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**

 Form for changing the statistics configuration.
 
*/

public class ConfigForm extends ManagementForm {
	 
	protected Map configMap;
	protected List config;	
	protected boolean enableAll;
	protected int intervalAll;
	protected int historyAll;
		
	public void init(){
		
		super.init();
		
		configMap = new HashMap();
		
		enableAll = false;
		// The global interval and history both default to 10.
		intervalAll = 10;
		historyAll = 10;
		
		// Three modules, threadpool, jvm and jdbcpool, start disabled with interval 10 and history
		// 10, and these keys are the only names setConfigList accepts.
		StatsConfigDescription cd = new StatsConfigDescription();
		cd.setName("threadpool");
		cd.setEnabled(false);
		cd.setInterval(10);
		cd.setHistory(10);
		configMap.put("threadpool", cd);
		
		cd = new StatsConfigDescription();
		cd.setName("jvm");
		cd.setEnabled(false);
		cd.setInterval(10);
		cd.setHistory(10);
		configMap.put("jvm", cd);
		
		cd = new StatsConfigDescription();
		cd.setName("jdbcpool");
		cd.setEnabled(false);
		cd.setInterval(10);
		cd.setHistory(10);
		configMap.put("jdbcpool", cd);
		
		config = new ArrayList(configMap.values());
	}
	 
	public List getConfigList(){
		return config;
	}
	
	public void setConfigList(List config){
		
		Iterator iter = config.iterator();
		while(iter.hasNext()){
			StatsConfigDescription cd = (StatsConfigDescription)iter.next();
			// Unknown names are dropped, so a list holding "jvm" and "foo" replaces the jvm
			// default and ignores foo. configMap must already have been set by init.
			if(configMap.keySet().contains(cd.getName())){
				configMap.put(cd.getName(), cd);
			}
		}
		this.config = new ArrayList(configMap.values());
	}
	
	public StatsConfigDescription getConfig(int index){
		return (StatsConfigDescription)config.get(index);
	}
	
	public void setConfig(int index, Object cd){
		config.add(index, cd);
	}
	
    public boolean isEnableAll() {
		return enableAll;
	}

	public void setEnableAll(boolean enableAll) {
		this.enableAll = enableAll;

	}

	public int getHistoryAll() {
		return historyAll;
	}

	public void setHistoryAll(int historyAll) {
		this.historyAll = historyAll;
	}

	public int getIntervalAll() {
		return intervalAll;
	}

	public void setIntervalAll(int intervalAll) {
		this.intervalAll = intervalAll;
	}

}
