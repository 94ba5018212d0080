/*
 * Wraps the inline list of ServiceInfo elements that Simple XML parses for one train, and reports
 * whether that train runs as more than one service.
 */
package nl.ns.commonandroid.serviceinfo;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class ServiceInfoList implements Serializable {

	private static final long serialVersionUID = 3206384336229206210L;

	@ElementList(inline = true, entry = "ServiceInfo")
	List<ServiceInfo> serviceInfos;

	public ServiceInfoList() {
		super();
	}

	public List<ServiceInfo> getServiceInfos() {
		return serviceInfos;
	}

	public boolean isVleugeltrein() {
		// Two or more ServiceInfo entries count as a vleugeltrein; a null or single-entry list
		// does not.
		if (serviceInfos != null && serviceInfos.size() > 1) {
			return true;
		}
		return false;
	}

	public void setServiceInfos(List<ServiceInfo> serviceInfo) {
		this.serviceInfos = serviceInfo;
	}
}
