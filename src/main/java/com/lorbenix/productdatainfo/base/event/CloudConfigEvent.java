/*
 * Wraps one CloudConfigBean in a public field that the constructor assigns.
 */
package com.lorbenix.productdatainfo.base.event;

import com.lorbenix.productdatainfo.base.CloudConfigBean;

public class CloudConfigEvent {

    public CloudConfigBean config;

    public CloudConfigEvent(CloudConfigBean config){
        this.config = config;
    }

}
