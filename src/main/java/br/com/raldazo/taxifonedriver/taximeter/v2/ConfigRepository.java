package br.com.raldazo.taxifonedriver.taximeter.v2;

import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;

public interface ConfigRepository {

    /**
     * The fares a new session starts with.
     */
    TaximeterConfig get();

}
