/*
 * Wires the debts module: the fragment becomes the presenter's view, a new interactor loads the
 * data, a router starts activities from the fragment, and the presenter is stored in the fragment.
 */
package bramerex.ru.fitnesskit.modules.profile.debts

import bramerex.ru.fitnesskit.modules.profile.debts.interactor.DebtsInteractor
import bramerex.ru.fitnesskit.modules.profile.debts.presenter.DebtsPresenter
import bramerex.ru.fitnesskit.modules.profile.debts.router.DebtsRouter
import bramerex.ru.fitnesskit.modules.profile.debts.view.DebtsFragment

class DebtsAssembler {

    fun assemble(fragment: DebtsFragment) {
        fragment.presenter = DebtsPresenter(fragment, DebtsInteractor(), DebtsRouter(fragment))
    }
}
