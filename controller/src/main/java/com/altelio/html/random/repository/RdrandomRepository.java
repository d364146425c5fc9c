package com.altelio.html.random.repository;

import com.yqbsoft.laser.html.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * 功能说明：随机码
 *
 */
@Repository
public class RdrandomRepository extends SupperFacade {
}
