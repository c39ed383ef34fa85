package cn.com.veldanex.shared.manager;

/**
 * This is the base class for all the classes in the manager package.
 * 
 */
public abstract class AbstractManager {

}
