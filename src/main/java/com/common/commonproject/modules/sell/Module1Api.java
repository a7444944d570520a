/*
 * Empty class that declares no fields, methods or behaviour at all.
 */
package com.common.commonproject.modules.sell;

public class Module1Api {


}
