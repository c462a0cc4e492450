package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.util.Collection;

import oracle.toplink.publicinterface.Descriptor;

/**
 * INTERNAL:
 * Generates one mapping of a bean and adds it to the bean's descriptor.
 */
public abstract class AbstractMappingGenerator {
    protected EntityDescriptor entityDesc;
    protected Descriptor tlDesc;
    /** The bean's primary key field definitions. */
    protected Collection pkFieldDefs;
    protected NamingGenerator namingGen;
    protected DefaultMappingHelper helper;

    public AbstractMappingGenerator(EntityDescriptor entityDesc, Descriptor tlDesc, Collection pkFieldDefs, NamingGenerator namingGen) {
        this.entityDesc = entityDesc;
        this.tlDesc = tlDesc;
        this.pkFieldDefs = pkFieldDefs;
        this.namingGen = namingGen;
        helper = new DefaultMappingHelper(namingGen);
    }

    /**
     * INTERNAL:
     * Build the mapping and add it to the descriptor.
     */
    public abstract void generate();
}
